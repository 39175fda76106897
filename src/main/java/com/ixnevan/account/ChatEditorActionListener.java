/*
 * Links the chat field's keyboard action to ChatFormActivity.sendMessage, the same method the send
 * button calls.
 */
package com.ixnevan.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send action sends the chat message.
 */
final class ChatEditorActionListener implements TextView.OnEditorActionListener {
	private final ChatFormActivity activity;

	ChatEditorActionListener(ChatFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any other action returns false so the editor keeps its default handling; returning true
		// marks the send action as consumed.
		if (actionId != EditorInfo.IME_ACTION_SEND) {
			return false;
		}
		activity.sendMessage();
		return true;
	}
}
