package com.ixnevan.account;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * The add-contact button of the SMS invite screen: opens the device's new-contact form.
 */
final class AddContactClickListener implements View.OnClickListener {
	final SMSSendActivity activity;

	AddContactClickListener(SMSSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// ACTION_INSERT on the contacts URI opens an empty new-contact form, and no result is
		// awaited.
		activity.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
	}
}
