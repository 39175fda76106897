package com.ixnevan.account;

import com.ixnevan.us.adapter.ListClickCallback;

/**
 * The contacts' second adapter callback (the rows call nothing on it).
 */
final class ContactComparator implements ListClickCallback {
	/**
	 * No method here reads the activity; the class has no body.
	 */
	final ContactActivity activity;

	ContactComparator(ContactActivity activity) {
		this.activity = activity;
	}
}
