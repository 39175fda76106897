/*
 * Click handler for the first action button: it disables that button, then reports action 0 with a
 * zero long argument to the controls' listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionOneClickListener implements View.OnClickListener {
	final GameActionControlsTienLen controls;
	ActionOneClickListener(GameActionControlsTienLen controls) {
		this.controls = controls;
	}
	
	
	@Override
	public final void onClick(View v) {
		controls.buttonOne.setEnabled(false);
		controls.listener.onAction(0, 0L);
	}
}
