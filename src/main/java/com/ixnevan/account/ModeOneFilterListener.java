package com.ixnevan.account;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.FilterOption;
import com.ixnevan.net.api.AccountRequest;

/**
 * The invite list's filter (mode 1): asks the server again for online players (id 1, type 0) or the
 * friend list (id 4, type 1).
 */
final class ModeOneFilterListener implements SpinnerSelectionListener {
	final FriendListActivity activity;

	ModeOneFilterListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(FilterOption option) {
		// The filter is stored before the request is sent, so it is already set when the reply
		// comes back.
		activity.currentFilter = (FilterItem) option;
		activity.showLoading();
		// Filter id 1 asks for type 0 (online players), and any other id asks for type 1
		// (friends).
		AccountRequest.sendTokenWithValues(activity.syncListener, "", option.getId() == 1 ? 0 : 1, 100);
	}
}
