package com.ixnevan.utils.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.us.adapter.ContactEntry;

import java.util.Vector;

/**
 * Reads the device contacts that have a phone number, in the background, and hands them to its
 * listener on the UI thread.
 */
public final class ContactLoader extends AsyncTask<Void, Void, Vector<FriendEntry>> {
	final ContentResolver resolver;
	/**
	 * Set before execute; it is read only when the task ends, on the UI thread.
	 */
	ContactLoadCallback listener;

	public ContactLoader(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public final void setListener(ContactLoadCallback listener) {
		this.listener = listener;
	}

	/** The contacts with a phone number, by name; their numbers are read later, row by row. */
	public static Vector<FriendEntry> readContacts(ContentResolver resolver) {
		Vector<FriendEntry> contacts = new Vector<FriendEntry>();
		// Only contacts with HAS_PHONE_NUMBER 1, sorted by display name; column 0 is the id,
		// column 1 the name.
		Cursor cursor = resolver.query(Contacts.CONTENT_URI, new String[] { Contacts._ID, Contacts.DISPLAY_NAME },
				Contacts.HAS_PHONE_NUMBER + " = ?", new String[] { "1" }, Contacts.DISPLAY_NAME);
		// A null cursor gives an empty list rather than an error.
		if (cursor == null) {
			return contacts;
		}
		while (cursor.moveToNext()) {
			contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return contacts;
	}

	/** Every phone number of the device contacts with its contact's name, by name (the SMS invite screens). */
	public static Vector<ContactEntry> readPhones(ContentResolver resolver) {
		Vector<ContactEntry> phones = new Vector<ContactEntry>();
		// One row per phone number, so a contact with two numbers appears twice.
		Cursor cursor = resolver.query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME);
		if (cursor == null) {
			return phones;
		}
		while (cursor.moveToNext()) {
			phones.add(new ContactEntry(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return phones;
	}

	@Override
	protected final Vector<FriendEntry> doInBackground(Void... params) {
		return readContacts(resolver);
	}

	@Override
	protected final void onPostExecute(Vector<FriendEntry> contacts) {
		// Without a listener, the result is dropped.
		if (listener != null) {
			listener.onContactsLoaded(contacts);
		}
	}
}
