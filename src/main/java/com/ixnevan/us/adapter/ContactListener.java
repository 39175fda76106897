package com.ixnevan.us.adapter;

/**
 * Told when the send button of a contact row is tapped.
 */
public interface ContactListener {
	/**
	 * Gets a new entry built from the row at the moment of the tap.
	 */
	void onContactSend(ContactEntry contact);
}
