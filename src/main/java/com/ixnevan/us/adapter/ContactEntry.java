package com.ixnevan.us.adapter;

/**
 * A device contact with a phone number: one row of the SMS invite screens.
 */
public final class ContactEntry {
	public final String name;
	public final String phone;

	/**
	 * Built on each send tap from the row's shown name and number.
	 */
	public ContactEntry(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}
}
