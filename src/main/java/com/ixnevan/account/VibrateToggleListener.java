package com.ixnevan.account;

import android.view.View;

import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

/**
 * Vibration checkbox of the settings screen: stores its state in pref_enable_vibration and
 * switches vibration on or off at once.
 */
final class VibrateToggleListener implements View.OnClickListener {
	/**
	 * The screen whose checkbox, preferences and sound manager are read on each click.
	 */
	final PreferencesActivity activity;

	VibrateToggleListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A CheckBox has already flipped its state when onClick runs, so this is the new state.
		boolean enabled = this.activity.vibrateToggle.isChecked();
		// commit writes at once, before vibration is switched, so both agree even if the screen
		// closes right away.
		this.activity.prefs.edit().putBoolean(this.activity.getString(R.string.pref_enable_vibration), enabled).commit();
		SoundManager.getInstance(this.activity.getApplicationContext()).setVibrationEnabled(enabled);
	}
}
