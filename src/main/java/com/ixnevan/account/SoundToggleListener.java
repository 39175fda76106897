package com.ixnevan.account;

import android.view.View;

import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

/**
 * Sound checkbox of the settings screen: stores its state in pref_enable_sound and switches the
 * game sounds on or off at once.
 */
final class SoundToggleListener implements View.OnClickListener {
	final PreferencesActivity activity;

	SoundToggleListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Read in onClick, after the tap has toggled the box, so this is the new state.
		boolean enabled = this.activity.soundToggle.isChecked();
		// commit writes synchronously, so the setting is stored before the sounds change.
		this.activity.prefs.edit().putBoolean(this.activity.getString(R.string.pref_enable_sound), enabled).commit();
		SoundManager.getInstance(this.activity.getApplicationContext()).setSoundEnabled(enabled);
	}
}
