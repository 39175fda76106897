package com.ixnevan.account;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.malaysia.developing.R;

/**
 * "Take a photo" in the change-avatar dialog. With the settings' camera option on (the default)
 * the device's camera app is used, otherwise the app's own capture screen; either result comes
 * back on request 9001.
 */
final class TakePhotoListener implements DialogInterface.OnClickListener {
	final BaseLobby lobby;

	TakePhotoListener(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before either camera screen opens.
		dialog.dismiss();
		// A missing setting reads as true, so without a stored choice the device's camera app is
		// used.
		boolean deviceCamera = PreferenceManager.getDefaultSharedPreferences(this.lobby.getApplicationContext())
				.getBoolean(this.lobby.getString(R.string.pref_using_advance_camera_key), true);
		if (deviceCamera) {
			BaseLobby.takePhoto(this.lobby);
		}
		else {
			BaseLobby.openCameraCapture(this.lobby);
		}
	}
}
