package com.ixnevan.utils.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.malaysia.developing.R;

/**
 * The app's own photo screen for a new avatar: a camera preview and a "take a photo" button. The
 * photo is saved as a JPEG file and handed back with RESULT_OK, its file uri as the data and in
 * EXTRA_OUTPUT.
 */
public class CameraCaptureActivity extends Activity {
	/**
	 * Key under which the photo's file uri is put in the result intent.
	 */
	public static final String EXTRA_OUTPUT = "com.devteam.camera.CameraActivity.EXTRA_OUTPUT";

	Camera camera;
	SurfaceView preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		preview = new SurfaceView(this);
		preview.getHolder().addCallback(new CameraPreviewCallback(this));
		root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Button captureButton = new Button(this);
		captureButton.setText(R.string.dialog_editavatar_take_a_photo);
		captureButton.setOnClickListener(new CaptureClickListener(this));
		root.addView(captureButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened on each resume and released on each pause, so other apps can use it
		// while this screen is hidden.
		camera = Camera.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The preview is stopped before the camera is released.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
