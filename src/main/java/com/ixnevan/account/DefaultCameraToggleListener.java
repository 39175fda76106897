/*
 * Saves the camera checkbox's state as soon as it is tapped.
 */
package com.ixnevan.account;

import android.view.View;

import com.malaysia.developing.R;

/**
 * Camera checkbox of the settings screen: stores its state in pref_using_advance_camera_key.
 */
final class DefaultCameraToggleListener implements View.OnClickListener {
	final PreferencesActivity activity;

	DefaultCameraToggleListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A checkbox has already toggled when its click listener runs, so this is the new state.
		boolean enabled = this.activity.defaultCamera.isChecked();
		this.activity.prefs.edit().putBoolean(this.activity.getString(R.string.pref_using_advance_camera_key), enabled).commit();
	}
}
