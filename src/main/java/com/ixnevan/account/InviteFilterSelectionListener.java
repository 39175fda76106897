/*
 * When the invite filter changes, stores the choice, empties the shown list and asks the server
 * again through the activity's friendSearchCallback, with an empty search text and 20 as the last
 * value.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.FilterOption;
import com.ixnevan.net.api.AccountRequest;

/**
 * The contacts' invite filter (mode 1): asks again for online players (id 1) or friends (id 4).
 */
final class InviteFilterSelectionListener implements SpinnerSelectionListener {
	final ContactActivity activity;

	InviteFilterSelectionListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		activity.selectedFilter = (FilterItem) option;
		activity.resetList();
		// Option id 1 sends 0 and every other id sends 1.
		AccountRequest.sendTokenWithValues(activity.friendSearchCallback, "", option.getId() == 1 ? 0 : 1, 20);
	}
}
