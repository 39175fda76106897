/*
 * Click handler for button six: it disables button six, re-enables buttons two and three, then
 * reports action 6 to the controls' listener, so three and six take turns being enabled.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionSixClickListener implements View.OnClickListener {
	final GameActionControlsTienLen controls;
	ActionSixClickListener(GameActionControlsTienLen controls) {
		this.controls = controls;
	}
	
	
	@Override
	public final void onClick(View v) {
		controls.buttonSix.setEnabled(false);
		controls.buttonTwo.setEnabled(true);
		controls.buttonThree.setEnabled(true);
		controls.listener.onAction(6, 0L);
	}
}
