package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

/**
 * Disables button six, resets buttons two and three, and sends action 6.
 */
final class ActionSixClickListener implements View.OnClickListener {
	final GameActionControlsTienLen l;
	ActionSixClickListener(GameActionControlsTienLen l) {
		this.l = l;
	}
	
	
	@Override
	public final void onClick(View v) {
		l.buttonSix.setEnabled(false);
		l.buttonTwo.setEnabled(true);
		l.buttonThree.setEnabled(true);
		l.listener.onAction(6, 0L);
	}
}
