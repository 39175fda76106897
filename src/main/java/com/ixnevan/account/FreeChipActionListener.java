package com.ixnevan.account;

import com.ixnevan.customviews.adapters.FreeChipActionCallback;

/**
 * A free-chips row tapped: shares the post, invites Facebook friends or authenticates with
 * Facebook, by the action's type.
 */
final class FreeChipActionListener implements FreeChipActionCallback {
	final FreeChipsActivity3 activity;

	FreeChipActionListener(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction(FreeChipAction action) {
		// Types are compared exactly and case-sensitively; any other type falls through and is
		// ignored.
		if (action.type.equals("share")) {
			activity.shareFeed(action);
		} else if (action.type.equals("invite")) {
			activity.loadFriends();
		} else if (action.type.equals("authenticate")) {
			activity.authenticate();
		}
	}
}
