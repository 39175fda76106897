package com.ixnevan.account;

import android.view.View;

/**
 * English flag of the settings screen: highlights it and switches the language to "en".
 */
final class EnglishLangClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	EnglishLangClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The flag is highlighted before the language switch; both calls take the same code "en".
		PreferencesActivity.selectLanguage(this.activity, "en");
		PreferencesActivity.changeLanguage(this.activity, "en");
	}
}
