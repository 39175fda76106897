package com.ixnevan.account;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the chat console to its newest line once it is laid out.
 */
final class ChatScrollTask implements Runnable {
	private final ChatFormActivity activity;
	private final ScrollView scrollView;

	ChatScrollTask(ChatFormActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		// Posted work may run after the form starts finishing, in which case the scroll is
		// skipped.
		if (!activity.isFinishing()) {
			scrollView.fullScroll(View.FOCUS_DOWN);
		}
	}
}
