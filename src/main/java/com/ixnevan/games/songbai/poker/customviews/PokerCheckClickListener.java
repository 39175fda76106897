/*
 * Pressing check sends action 200 with a zero amount at once, then handleClick puts the other
 * choices in state 2 and stops raise.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

final class PokerCheckClickListener implements View.OnClickListener {
	final GameActionControlsPoker controller;

	PokerCheckClickListener(GameActionControlsPoker controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		controller.listener.onAction(200, 0L);
		controller.handleClick(controller.checkButton);
	}
}
