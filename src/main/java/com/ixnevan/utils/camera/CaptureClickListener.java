/*
 * Disables the button before the shot, so a second tap cannot start another takePicture;
 * PhotoSavedCallback gets the JPEG bytes.
 */
package com.ixnevan.utils.camera;

import android.view.View;

/**
 * The capture screen's button: takes the photo once.
 */
final class CaptureClickListener implements View.OnClickListener {
	final CameraCaptureActivity activity;

	CaptureClickListener(CameraCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		view.setEnabled(false);
		this.activity.camera.takePicture(null, null, new PhotoSavedCallback(this.activity));
	}
}
