/*
 * Puts a message into the activity's alert text view and makes that view visible.
 */
package com.ixnevan.games.songbai;

import android.view.View;

/**
 * Shows a message in the table's alert line.
 */
final class AlertMessageRunnable implements Runnable {
	final BaiToActivity activity;
	final String message;

	AlertMessageRunnable(BaiToActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.alertMessageView.setText(message);
		// This task only shows the line; it never hides it.
		activity.alertMessageView.setVisibility(View.VISIBLE);
	}
}
