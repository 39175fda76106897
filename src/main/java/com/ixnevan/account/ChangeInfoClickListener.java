package com.ixnevan.account;

import android.content.Intent;
import android.view.View;

/**
 * Change-account button of the settings screen: leaves the current account the way log-out does
 * (RESULT_OK with com.ixnevan.preferences.logout=true), so the login screen opens for another
 * account.
 */
final class ChangeInfoClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	ChangeInfoClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent data = new Intent();
		data.putExtra("com.ixnevan.preferences.logout", true);
		this.activity.setResult(PreferencesActivity.RESULT_OK, data);
		this.activity.finish();
	}
}
