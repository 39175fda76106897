package com.ixnevan.account;

import android.view.View;

/**
 * The clear button of the contacts' search box: empties it.
 */
final class ClearSearchClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ClearSearchClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Like typing, setText notifies the field's text watchers of the empty query.
		activity.searchInput.setText("");
	}
}
