package com.ixnevan.account;

/**
 * Reply to the friend list request (FRE::0), handled as any list reply.
 */
final class SyncFriendsCallback extends SyncListener {

	SyncFriendsCallback(FriendListActivity activity) {
		// Adds nothing to SyncListener; the friend request gets its own type.
		super(activity);
	}
}
