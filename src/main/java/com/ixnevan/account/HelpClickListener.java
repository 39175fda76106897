package com.ixnevan.account;

import android.view.View;

/**
 * Help button of the settings screen: shows the help dialog.
 */
final class HelpClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	HelpClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Showing a dialog on a finishing activity can fail with a bad window token.
		if (!this.activity.isFinishing()) {
			this.activity.createHelpDialog().show();
		}
	}
}
