/*
 * Disables the start button so repeated taps cannot resend, then reports action 2 with argument 0
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener2 implements View.OnClickListener{
	final GameActionControlsGnau controls;
	
	ActionButtonListener2(final GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		this.controls.startButton.setEnabled(false);
		this.controls.listener.onAction(2, 0);
	}
	
}
