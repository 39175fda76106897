package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Discard button: sends action 11 (the Phom buttons send 7, 8, ... in the order they are bound, as the
 * Mau Binh ones send 0..5) and disables itself so it is sent once.
 */
final class DiscardClickListener implements View.OnClickListener {
	final GameActionControlsPhom controls;

	DiscardClickListener(final GameActionControlsPhom controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Sending and disabling run in the same click, so no second tap can come between them.
		controls.listener.onAction(11, 0L);
		controls.discardButton.setEnabled(false);
	}
}
