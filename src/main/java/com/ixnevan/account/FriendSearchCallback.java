package com.ixnevan.account;

/**
 * Reply to the contacts' player search (GME::3), handled as the friend list.
 */
final class FriendSearchCallback extends FriendListCallback {

	/**
	 * Same handling as the friend list; only the type differs.
	 */
	FriendSearchCallback(ContactActivity activity) {
		super(activity);
	}
}
