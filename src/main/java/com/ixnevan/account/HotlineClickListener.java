package com.ixnevan.account;

import android.view.View;

/**
 * Hotline button of the settings screen: opens the customer-service contacts.
 */
final class HotlineClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	HotlineClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Loads the contact data; this listener shows nothing itself.
		this.activity.loadOttData();
	}
}
