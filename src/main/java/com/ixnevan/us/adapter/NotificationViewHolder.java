package com.ixnevan.us.adapter;

import android.widget.TextView;

/**
 * The view of one notification row.
 */
final class NotificationViewHolder {
	final NotificationAdapter adapter;
	/**
	 * The notification text, the only view in a notification row.
	 */
	TextView title;

	NotificationViewHolder(NotificationAdapter adapter) {
		this.adapter = adapter;
	}
}
