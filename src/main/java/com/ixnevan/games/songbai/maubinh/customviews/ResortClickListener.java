package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

/**
 * Re-sort button: disabled at once so action 5 is sent once.
 */
final class ResortClickListener implements View.OnClickListener {
	final GameActionControlsMauBinh controls;

	ResortClickListener(final GameActionControlsMauBinh controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled before sending, so action 5 goes out once per tap.
		controls.resortButton.setEnabled(false);
		controls.listener.onAction(5, 0L);
	}
}
