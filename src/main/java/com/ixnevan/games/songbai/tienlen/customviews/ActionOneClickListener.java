package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

/**
 * Disables button one so it can't be pressed twice, then sends action 0.
 */
final class ActionOneClickListener implements View.OnClickListener {
	final GameActionControlsTienLen l;
	ActionOneClickListener(GameActionControlsTienLen l) {
		this.l = l;
	}
	
	
	@Override
	public final void onClick(View v) {
		l.buttonOne.setEnabled(false);
		l.listener.onAction(0, 0L);
	}
}
