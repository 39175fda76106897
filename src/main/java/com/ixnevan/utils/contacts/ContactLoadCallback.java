package com.ixnevan.utils.contacts;

import com.ixnevan.games.friend.FriendEntry;

import java.util.Vector;

/**
 * Receives the contacts a ContactLoader read.
 */
public interface ContactLoadCallback {
	/**
	 * Called on the UI thread; the vector is empty when nothing was read.
	 */
	void onContactsLoaded(Vector<FriendEntry> contacts);
}
