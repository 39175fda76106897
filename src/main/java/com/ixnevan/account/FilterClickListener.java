package com.ixnevan.account;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the filter box: closes the keyboard of the search box.
 */
final class FilterClickListener implements View.OnClickListener {
	final FriendListActivity activity;

	FilterClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
	}
}
