package com.ixnevan.us.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one device-contact row, with the contact's name and number for its send button.
 */
final class ContactViewHolder {
	final ContactAdapter adapter;
	ImageView avatar;
	TextView name;
	TextView phoneNumber;
	Button sendButton;
	/**
	 * Read when the button is tapped, so a recycled row sends the contact it shows now.
	 */
	String phone;
	String displayName;

	ContactViewHolder(ContactAdapter adapter) {
		this.adapter = adapter;
	}
}
