package com.ixnevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevan.object.ChatMessage2;

/**
 * Adds the chat messages that arrive while the form is open to its console.
 */
final class ChatMessageReceiver extends BroadcastReceiver {
	private final ChatFormActivity activity;

	ChatMessageReceiver(ChatFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The message comes as a serializable ChatMessage2 under this extra key; if the extra is
		// missing, the cast gives null.
		activity.logToConsole((ChatMessage2) intent.getSerializableExtra("com.ixnevan8.chatform.receive"));
	}
}
