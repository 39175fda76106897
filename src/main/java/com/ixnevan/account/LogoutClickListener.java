package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

/**
 * Log-out button of the settings screen: closes the screen with RESULT_OK and
 * com.ixnevan.preferences.logout=true; the screen that opened it (request 9003) logs out.
 */
class LogoutClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	LogoutClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent data = new Intent();
		// This key must match the one the opening screen reads from the result, or no logout
		// follows.
		data.putExtra("com.ixnevan.preferences.logout", true);
		// The result is set before finish(), so the opening screen gets it with RESULT_OK.
		this.activity.setResult(PreferencesActivity.RESULT_OK, data);
		this.activity.finish();
	}
}
