package com.ixnevan.account;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;

/**
 * Reply of me/invitable_friends ({data: [{id, name}, ...]}): the Facebook invite screen keeps the
 * friends and takes their first page; the free-chips screen keeps them and opens the invite dialog.
 */
final class InvitableFriendsCallback implements Request.Callback {
	final FacebookInviteActivity inviteActivity;
	final FreeChipsActivity3 freeChipsActivity;

	InvitableFriendsCallback(FacebookInviteActivity activity) {
		inviteActivity = activity;
		freeChipsActivity = null;
	}

	InvitableFriendsCallback(FreeChipsActivity3 activity) {
		inviteActivity = null;
		freeChipsActivity = activity;
	}

	@Override
	public final void onCompleted(Response response) {
		// On an error or a reply without a data array, data stays null, no friend is added, and
		// the step below still runs.
		JSONArray data = response.getError() == null
				? response.getGraphObject().getInnerJSONObject().optJSONArray("data") : null;
		for (int i = 0; data != null && i < data.length(); i++) {
			InvitableFriend friend = new InvitableFriend(data.optJSONObject(i));
			// Exactly one of the two activities is set, by the constructor used.
			if (inviteActivity != null) {
				inviteActivity.allFriends.add(friend);
			} else {
				freeChipsActivity.friends.add(friend);
			}
		}
		// Runs even when nothing was added, so either screen always moves on after a reply.
		if (inviteActivity != null) {
			inviteActivity.loadMoreFriends();
		} else {
			freeChipsActivity.showInviteDialog();
		}
	}
}
