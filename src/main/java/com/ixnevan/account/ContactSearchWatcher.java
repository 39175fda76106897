/*
 * Sends each edit of the search box to the filter of one of two screens. Each constructor sets
 * exactly one screen.
 */
package com.ixnevan.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box of the SMS invite screens: filters their contacts by the typed name.
 */
final class ContactSearchWatcher implements TextWatcher {
	final SMSSendActivity smsActivity;
	final SMSSendReceiveMoneyActivity moneyActivity;

	ContactSearchWatcher(SMSSendActivity activity) {
		smsActivity = activity;
		moneyActivity = null;
	}

	ContactSearchWatcher(SMSSendReceiveMoneyActivity activity) {
		smsActivity = null;
		moneyActivity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The full current text goes to the filter after every change. Clearing the box passes an
		// empty string.
		if (smsActivity != null) {
			SMSSendActivity.filterContacts(smsActivity, s.toString());
		} else {
			SMSSendReceiveMoneyActivity.filterContacts(moneyActivity, s.toString());
		}
	}
}
