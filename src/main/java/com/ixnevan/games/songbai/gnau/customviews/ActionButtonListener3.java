/*
 * Disables the auto-arrange button so repeated taps cannot resend, then reports action 3 with
 * argument 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener3 implements View.OnClickListener{
	final GameActionControlsGnau controls;
	
	ActionButtonListener3(final GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		this.controls.autoArrangeButton.setEnabled(false);
		this.controls.listener.onAction(3, 0);
	}
}
