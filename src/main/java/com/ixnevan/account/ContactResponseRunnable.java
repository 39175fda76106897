package com.ixnevan.account;

import org.json.JSONArray;

/**
 * Shows the rows of a pushed friend list on the contacts.
 */
final class ContactResponseRunnable extends ContactListRunnable {

	/**
	 * Adds nothing; run() is the inherited one, final in ContactListRunnable.
	 */
	ContactResponseRunnable(ContactActivity activity, JSONArray rows) {
		super(activity, rows);
	}
}
