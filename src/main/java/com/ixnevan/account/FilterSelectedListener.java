package com.ixnevan.account;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * The friend list's filter (mode 0): shows the friends of the chosen status (ids 0-3: all, online,
 * offline, playing) whose name contains the search text.
 */
final class FilterSelectedListener implements SpinnerSelectionListener {
	final FriendListActivity activity;

	FilterSelectedListener(FriendListActivity activity) {
		this.activity = activity;
	}

	static CharSequence prefixOf(FilterItem item) {
		// Before any choice the item is null and maps to id 0, so all friends are shown.
		int id = item == null ? 0 : item.getId();
		switch (id) {
		case 1:
			return FriendListActivity.FILTER_ONLINE;
		case 2:
			return FriendListActivity.FILTER_OFFLINE;
		case 3:
			return FriendListActivity.FILTER_PLAYING;
		// Any id outside 1-3 also shows all friends.
		default:
			return FriendListActivity.FILTER_ALL;
		}
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		activity.currentFilter = (FilterItem) option;
		// The search text is passed lowercased.
		FriendListActivity.applyFilter(activity, prefixOf(activity.currentFilter),
				activity.searchField.getText().toString().toLowerCase());
	}
}
