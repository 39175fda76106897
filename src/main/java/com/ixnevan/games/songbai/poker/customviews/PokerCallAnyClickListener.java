package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

/**
 * Sends call any (201) and then applies the same button states as a call-any click.
 */
final class PokerCallAnyClickListener implements View.OnClickListener {
	final GameActionControlsPoker controller;

	PokerCallAnyClickListener(GameActionControlsPoker controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		// The action goes out first; the button states follow in the same click.
		controller.listener.onAction(201, 0L);
		controller.handleClick(controller.callAnyButton);
	}
}
