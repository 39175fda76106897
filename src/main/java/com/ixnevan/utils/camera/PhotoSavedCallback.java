/*
 * Saves the shot's JPEG bytes to a new file named after the current time in milliseconds, hands
 * its file uri back to the caller, and closes the capture screen whether the write worked or not.
 */
package com.ixnevan.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;

import com.ixnevan.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The taken photo (JPEG): written to img<time>.jpg on external storage and handed back to the
 * caller; a failed write cancels the screen.
 */
final class PhotoSavedCallback implements Camera.PictureCallback {
	final CameraCaptureActivity activity;

	PhotoSavedCallback(CameraCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		File file = new File(Environment.getExternalStorageDirectory(), "img" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			}
			finally {
				// Closing in finally releases the file even when the write throws.
				out.close();
			}
			Uri uri = Uri.fromFile(file);
			Intent result = new Intent();
			// The uri goes both as the data and under EXTRA_OUTPUT, so a caller that reads either
			// one finds it.
			result.setData(uri);
			result.putExtra(CameraCaptureActivity.EXTRA_OUTPUT, uri);
			this.activity.setResult(Activity.RESULT_OK, result);
		}
		catch (IOException e) {
			Logger.logException("CameraCaptureActivity", "Error@onPictureTaken:" + e.getMessage(), e);
			this.activity.setResult(Activity.RESULT_CANCELED);
		}
		this.activity.finish();
	}
}
