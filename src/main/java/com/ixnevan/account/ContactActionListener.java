package com.ixnevan.account;

import com.ixnevan.us.adapter.ContactEntry;
import com.ixnevan.us.adapter.ContactListener;

/**
 * A contact's send button on the receive-money screen: asks the server for the invite SMS.
 */
final class ContactActionListener implements ContactListener {
	final SMSSendReceiveMoneyActivity activity;

	ContactActionListener(SMSSendReceiveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContactSend(ContactEntry contact) {
		// Each tap calls inviteContact again; this listener keeps no state between taps.
		SMSSendReceiveMoneyActivity.inviteContact(activity, contact);
	}
}
