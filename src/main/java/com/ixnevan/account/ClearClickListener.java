package com.ixnevan.account;

import android.view.View;

/**
 * The clear button of the friend list's search box: empties it.
 */
final class ClearClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	ClearClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Like typing, setText notifies the field's text watchers of the empty query.
		activity.searchField.setText("");
	}
}
