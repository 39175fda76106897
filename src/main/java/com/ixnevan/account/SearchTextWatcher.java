package com.ixnevan.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The friend list's (or contacts') search box: swaps the search icon for the clear button while there is text, and
 * filters the list by name within the current filter.
 */
final class SearchTextWatcher implements TextWatcher {
	final FriendListActivity activity;
	/**
	 * Exactly one of the two is set, depending on which constructor ran. The other stays null.
	 */
	final ContactActivity contacts;

	SearchTextWatcher(FriendListActivity activity) {
		this.activity = activity;
		this.contacts = null;
	}

	SearchTextWatcher(ContactActivity contacts) {
		this.activity = null;
		this.contacts = contacts;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		boolean empty = s.length() == 0;
		// Contacts are handled first. The friend list is the fall-through path.
		if (contacts != null) {
			contacts.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
			contacts.searchIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
			// Matching uses the contacts' current filter prefix and the lowercased text.
			ContactActivity.applyFilter(contacts, FilterSelectionListener.prefixOf(contacts), s.toString().toLowerCase());
			return;
		}
		activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.searchIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
		// Only mode 0 narrows the search by the chosen filter. Other modes search all friends.
		CharSequence prefix = activity.mode == 0 ? FilterSelectedListener.prefixOf(activity.currentFilter)
				: FriendListActivity.FILTER_ALL;
		// The text is lowercased with the default locale before it is applied.
		FriendListActivity.applyFilter(activity, prefix, s.toString().toLowerCase());
	}
}
