/*
 * Reports action 5 with argument 0 on each tap; no button is disabled, so every repeated tap sends
 * it again.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener5 implements View.OnClickListener {
	final GameActionControlsGnau controls;

	ActionButtonListener5(final GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		this.controls.listener.onAction(5, 0);
	}
}
