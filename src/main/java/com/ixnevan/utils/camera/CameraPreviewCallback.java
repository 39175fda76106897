/*
 * Starts the capture screen's camera preview on its surface each time the surface gets a size,
 * using the camera the activity opens in onResume and clears in onPause.
 */
package com.ixnevan.utils.camera;

import android.view.SurfaceHolder;

import com.ixnevan.utils.Logger;

import java.io.IOException;

/**
 * Shows the camera's preview on the capture screen's surface once the surface exists.
 */
final class CameraPreviewCallback implements SurfaceHolder.Callback {
	final CameraCaptureActivity activity;

	CameraPreviewCallback(CameraCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The camera is null before onResume has run and after onPause, so there is nothing to
		// attach then.
		if (this.activity.camera == null) {
			return;
		}
		try {
			// Stopping first lets a size change attach the preview to the holder again.
			this.activity.camera.stopPreview();
			this.activity.camera.setPreviewDisplay(holder);
			this.activity.camera.startPreview();
		}
		catch (IOException e) {
			Logger.logException("CameraCaptureActivity", "Error@startPreview:" + e.getMessage(), e);
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
	}
}
