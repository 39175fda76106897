package com.ixnevan.account;

/**
 * Change-account button of the settings screen: leaves the current account the way log-out does
 * (RESULT_OK with com.ixnevan.preferences.logout=true), so the login screen opens for another
 * account.
 */
final class ChangeInfoClickListener extends LogoutClickListener {

	ChangeInfoClickListener(PreferencesActivity activity) {
		// Adds nothing to LogoutClickListener; the two buttons leave the screen the same way.
		super(activity);
	}
}
