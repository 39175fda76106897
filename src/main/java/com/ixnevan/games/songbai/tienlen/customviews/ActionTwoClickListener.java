package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

/**
 * Disables button two so the round is not started twice, then sends action 2.
 */
final class ActionTwoClickListener implements View.OnClickListener {
	final GameActionControlsTienLen controls;
	ActionTwoClickListener(GameActionControlsTienLen controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		// The button is disabled before sending, so a double tap cannot start the round twice.
		controls.buttonTwo.setEnabled(false);
		controls.listener.onAction(2, 0L);
	}
}
