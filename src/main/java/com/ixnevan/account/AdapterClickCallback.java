package com.ixnevan.account;

import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.FriendRequest;
import com.ixnevan.object.TimedMessage;

import org.json.JSONException;

/**
 * The friend rows' buttons: join a playing friend at that table (SBI::5 with the table code), invite
 * a player as a friend (INV::2), or offer free chips to a phone contact (mode 2).
 */
final class AdapterClickCallback implements com.ixnevan.us.adapter.FriendActionListener {
	final FriendListActivity activity;

	AdapterClickCallback(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFriendJoin(TimedMessage entry) {
		// Join buttons are only on friend rows, so the entry is cast to FriendEntry; any other
		// type throws ClassCastException.
		FriendEntry friend = (FriendEntry) entry;
		try {
			// A JSONException while building the request is only logged, and the player sees
			// nothing.
			AccountRequest.sendAccountQuery(new FriendJoinCallback(activity, friend), friend.tableCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFriendInvite(TimedMessage entry) {
		// The entry's text is sent as the player to befriend.
		FriendRequest.sendMakeFriend(new MakeFriendCallback(activity), entry.text);
	}

	@Override
	public final void onContactSelected(ContactInfo entry) {
		activity.confirmSendChip(entry);
	}
}
