package com.ixnevan.us.adapter;

import android.view.View;

/**
 * The send button of a contact row: hands the row's contact to the adapter's listener.
 */
final class SendClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	final ContactViewHolder holder;

	SendClickListener(ContactAdapter adapter, ContactViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Reads the holder when tapped, so a recycled row sends the contact it shows now.
		adapter.listener.onContactSend(new ContactEntry(holder.displayName, holder.phone));
	}
}
