/*
 * Mau Binh auto-arrange button: a click turns the button off and then sends action 3 with an
 * amount of 0.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class AutoArrangeClickListener implements View.OnClickListener {
	final GameActionControlsMauBinh controls;

	AutoArrangeClickListener(final GameActionControlsMauBinh controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		// Turned off before sending, so a quick second tap does not send the action twice.
		controls.autoArrangeButton.setEnabled(false);
		controls.listener.onAction(3, 0L);
	}
}
