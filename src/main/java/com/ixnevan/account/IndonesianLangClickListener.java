package com.ixnevan.account;

import android.view.View;

/**
 * Indonesian flag of the settings screen: highlights it and switches the language to "in".
 */
final class IndonesianLangClickListener implements View.OnClickListener {
	final PreferencesActivity activity;

	IndonesianLangClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The flag is highlighted first, then the language is switched; both use the same code
		// "in".
		PreferencesActivity.selectLanguage(this.activity, "in");
		PreferencesActivity.changeLanguage(this.activity, "in");
	}
}
