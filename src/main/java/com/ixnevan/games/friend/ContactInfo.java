package com.ixnevan.games.friend;

/**
 * A device contact shown as a friend row; the phone number is looked up when the row is shown.
 */
public final class ContactInfo extends FriendEntry {
	/**
	 * Empty until the number is looked up for the row.
	 */
	public String phoneNumber = "";
	public String contactId;
	public String name;

	public ContactInfo(String contactId, String name) {
		this.contactId = contactId;
		this.name = name;
		// The row text is the contact's name.
		this.text = name;
	}
}
