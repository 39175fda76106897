package com.ixnevan.account;

/**
 * A free-chips offer: its title and the text of the SMS that the player sends to friends.
 */
final class SmsNotificationItem {
	final String title;
	final String smsFormat;

	SmsNotificationItem(String title, String smsFormat) {
		this.title = title;
		// Stored as received; nothing here fills in or checks the text.
		this.smsFormat = smsFormat;
	}
}
