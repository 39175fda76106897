package com.ixnevan.account;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

/**
 * The requests dialog of the Facebook invite screen completed: the friends it was sent to (to[0],
 * to[1], ...) add to the invited count, and the next page of friends is taken.
 */
final class InviteCompleteListener implements WebDialog.OnCompleteListener {
	final FacebookInviteActivity activity;

	InviteCompleteListener(FacebookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		// Without a request id, nothing is counted and the page stays as it is.
		if (error != null || values == null || values.getString("request") == null) {
			return;
		}
		int sent = 0;
		// Recipients come as consecutive keys to[0], to[1], ...; the first missing index ends the
		// count. Two keys give sent = 2.
		while (values.containsKey("to[" + sent + "]")) {
			sent++;
		}
		FacebookInviteActivity.applyInvitedCount(activity, activity.invitedCount + sent);
		// Cleared first, so the next page starts afresh instead of appending to the old list.
		activity.displayedFriends.clear();
		activity.loadMoreFriends();
	}
}
