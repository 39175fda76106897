package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Eat button: sends action 10 (the Phom buttons send 7, 8, ... in the order they are bound, as the
 * Mau Binh ones send 0..5) and disables itself so it is sent once.
 */
final class EatClickListener implements View.OnClickListener {
	final GameActionControlsPhom controls;

	EatClickListener(final GameActionControlsPhom controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Sending and disabling run in the same click, so no second tap can come between them.
		controls.listener.onAction(10, 0L);
		controls.eatButton.setEnabled(false);
	}
}
