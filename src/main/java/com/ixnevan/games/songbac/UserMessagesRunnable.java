/*
 * Scans the round's message rows and shows only those addressed to the current user.
 */
package com.ixnevan.games.songbac;

import org.json.JSONArray;

/** Shows the round's message to the user ([name, text] each). */
final class UserMessagesRunnable implements Runnable {
	final SicboGameActivity activity;
	final JSONArray messages;

	UserMessagesRunnable(SicboGameActivity activity, JSONArray messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public final void run() {
		for (int i = 0; i < messages.length(); i++) {
			JSONArray row = messages.optJSONArray(i);
			// Entries that are not arrays are skipped; the name must equal the current user's text
			// exactly, and each matching row's text is passed to showMessage in order.
			if (row != null && row.optString(0).equals(activity.app.getCurrentUser().text)) {
				activity.showMessage(row.optString(1));
			}
		}
	}
}
