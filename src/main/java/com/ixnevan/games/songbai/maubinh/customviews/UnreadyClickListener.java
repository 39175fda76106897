/*
 * Mau Binh unready button: a click turns the button off first and then sends action 1 with an
 * amount of 0, so repeated taps send it only once.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class UnreadyClickListener implements View.OnClickListener {
	final GameActionControlsMauBinh controls;

	UnreadyClickListener(final GameActionControlsMauBinh controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		controls.unreadyButton.setEnabled(false);
		controls.listener.onAction(1, 0L);
	}
}
