package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Start button: sends action 9 (the Phom buttons send 7, 8, ... in the order they are bound, as the
 * Mau Binh ones send 0..5) and disables itself so it is sent once.
 */
final class StartClickListener implements View.OnClickListener {
	final GameActionControlsPhom controls;

	StartClickListener(final GameActionControlsPhom controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Sending and disabling run in the same click, so no second tap can come between them.
		controls.listener.onAction(9, 0L);
		controls.startButton.setEnabled(false);
	}
}
