package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

/**
 * Disables button three, resets buttons two and six, and sends action 3.
 */
final class ActionThreeClickListener implements View.OnClickListener {
	final GameActionControlsTienLen l;
	ActionThreeClickListener(GameActionControlsTienLen l) {
		this.l = l;
	}
	
	@Override
	public final void onClick(View v) {
		l.buttonThree.setEnabled(false);		
		l.buttonTwo.setEnabled(true);
		l.buttonSix.setEnabled(true);
		l.listener.onAction(3, 0L);		
	}
}
