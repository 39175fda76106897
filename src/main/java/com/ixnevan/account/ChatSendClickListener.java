/*
 * Sends the chat message through ChatFormActivity.sendMessage, the same path the keyboard's send
 * action takes.
 */
package com.ixnevan.account;

import android.view.View;

/**
 * The chat form's send button.
 */
final class ChatSendClickListener implements View.OnClickListener {
	private final ChatFormActivity activity;

	ChatSendClickListener(ChatFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
