/*
 * Hides the soft keyboard on a tap, using the window token of the search field that each
 * constructor takes from its activity: the friend list's searchField or the contacts' searchInput.
 * The tap itself changes no filter state.
 */
package com.ixnevan.account;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the filter box: closes the keyboard of the search box.
 */
final class FilterClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final android.widget.EditText searchField;

	FilterClickListener(FriendListActivity activity) {
		this.activity = activity;
		this.searchField = activity.searchField;
	}

	FilterClickListener(ContactActivity activity) {
		this.activity = activity;
		this.searchField = activity.searchInput;
	}

	@Override
	public final void onClick(View view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
	}
}
