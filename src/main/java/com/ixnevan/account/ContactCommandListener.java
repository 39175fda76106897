/*
 * Handles the two action buttons on a contacts row. Join sends an account query for the friend's
 * table code, and FriendJoinCallback takes the reply. Invite sends a make-friend request, and
 * MakeFriendCallback takes the reply.
 */
package com.ixnevan.account;

import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.FriendRequest;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.us.adapter.FriendActionListener;

import org.json.JSONException;

/**
 * The contacts' row buttons: join a playing friend at that table, or invite a player as a friend.
 */
final class ContactCommandListener implements FriendActionListener {
	final ContactActivity activity;

	ContactCommandListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFriendJoin(TimedMessage entry) {
		// A join from any other TimedMessage subtype fails here with ClassCastException.
		FriendEntry friend = (FriendEntry) entry;
		try {
			AccountRequest.sendAccountQuery(new FriendJoinCallback(activity, friend), friend.tableCode);
		} catch (JSONException e) {
			// On a JSONException the trace is printed and no join request is sent.
			e.printStackTrace();
		}
	}

	@Override
	public final void onFriendInvite(TimedMessage entry) {
		// The row's text is what goes to sendMakeFriend.
		FriendRequest.sendMakeFriend(new MakeFriendCallback(activity), entry.text);
	}

	@Override
	public final void onContactSelected(ContactInfo entry) {
	}
}
