package com.ixnevan.account;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.FilterOption;

/**
 * The contacts' filter (mode 0): shows the rows of the chosen status whose name contains the search
 * text.
 */
final class FilterSelectionListener implements SpinnerSelectionListener {
	final ContactActivity activity;

	FilterSelectionListener(ContactActivity activity) {
		this.activity = activity;
	}

	/** The filter prefix of the contacts' current filter; mode 1 lists are not filtered by status. */
	static CharSequence prefixOf(ContactActivity activity) {
		if (activity.mode != 0 || activity.selectedFilter == null) {
			return ContactActivity.FILTER_PREFIX_ALL;
		}
		// Ids other than 1-3 fall back to all.
		switch (activity.selectedFilter.getId()) {
		case 1:
			return ContactActivity.FILTER_PREFIX_ONLINE;
		case 2:
			return ContactActivity.FILTER_PREFIX_OFFLINE;
		case 3:
			return ContactActivity.FILTER_PREFIX_PLAYING;
		default:
			return ContactActivity.FILTER_PREFIX_ALL;
		}
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		// Stored before the filter runs, because prefixOf reads the choice from the activity, not
		// from option.
		activity.selectedFilter = (FilterItem) option;
		// The search text is passed lowercased.
		ContactActivity.applyFilter(activity, prefixOf(activity), activity.searchInput.getText().toString().toLowerCase());
	}
}
