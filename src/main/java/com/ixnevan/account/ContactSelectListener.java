package com.ixnevan.account;

import com.ixnevan.us.adapter.ContactEntry;
import com.ixnevan.us.adapter.ContactListener;
import com.malaysia.developing.R;

/**
 * A contact's send button on the SMS invite screen: offers the ways to send it the invite text.
 */
final class ContactSelectListener implements ContactListener {
	final SMSSendActivity activity;

	ContactSelectListener(SMSSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContactSend(ContactEntry contact) {
		// Only the phone number varies; every contact gets the same sms_invite_message text.
		SMSSendActivity.showInviteMethodDialog(activity, contact.phone, activity.getString(R.string.sms_invite_message));
	}
}
