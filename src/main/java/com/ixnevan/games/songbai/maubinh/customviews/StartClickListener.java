/*
 * Mau Binh start button: a click turns the button off and then sends action 2 with an amount of 0,
 * so one tap sends one start.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
	final GameActionControlsMauBinh controls;

	StartClickListener(final GameActionControlsMauBinh controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		controls.startButton.setEnabled(false);
		controls.listener.onAction(2, 0L);
	}
}
