package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

/**
 * Disables button two so the round is not started twice, then sends action 2.
 */
final class ActionTwoClickListener implements View.OnClickListener {
	final GameActionControlsTienLen l;
	ActionTwoClickListener(GameActionControlsTienLen l) {
		this.l = l;
	}

	@Override
	public final void onClick(View v) {
		l.buttonTwo.setEnabled(false);
		l.listener.onAction(2, 0L);
	}
}
