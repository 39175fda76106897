/*
 * Reads the phone contacts off the UI thread, then passes them back to SMSSendActivity on the UI
 * thread.
 */
package com.ixnevan.account;

import android.os.AsyncTask;

import com.ixnevan.us.adapter.ContactEntry;
import com.ixnevan.utils.contacts.ContactLoader;

import java.util.Vector;

/**
 * Reads the device contacts' phone numbers in the background for the SMS invite screen.
 */
final class ContactReaderTask extends AsyncTask<String, Void, Vector<ContactEntry>> {
	final SMSSendActivity activity;

	/**
	 * The byte argument is not kept.
	 */
	ContactReaderTask(SMSSendActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected final Vector<ContactEntry> doInBackground(String... params) {
		// Runs on a worker thread, so the contact query does not block the screen.
		return ContactLoader.readPhones(activity.getContentResolver());
	}

	@Override
	protected final void onPostExecute(Vector<ContactEntry> contacts) {
		SMSSendActivity.onContactsLoaded(activity, contacts);
	}
}
