/*
 * Reacts to a click by letting the controls handle it for the call button, then reporting action
 * 102 with amount zero to the listener.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

final class CallCheckListener implements View.OnClickListener {
	final GameActionControlsLieng controls;

	CallCheckListener(GameActionControlsLieng gameactioncontrolslieng) {
		controls = gameactioncontrolslieng;
	}

	@Override
	public final void onClick(View view) {
		controls.handleClick((View) controls.callButton);
		controls.listener.onAction(102, 0L);
	}
}
