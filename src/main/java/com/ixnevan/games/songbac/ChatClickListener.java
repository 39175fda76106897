/*
 * Forwards a click on the chat button to the Sicbo screen's openChat and ignores the clicked view.
 */
package com.ixnevan.games.songbac;

import android.view.View;

/** Opens the table's chat. */
final class ChatClickListener implements View.OnClickListener {
	final SicboGameActivity activity;

	ChatClickListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openChat();
	}
}
