/*
 * Disables the not-ready button so repeated taps cannot resend, then reports action 1 with
 * argument 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener1 implements View.OnClickListener{
	final GameActionControlsGnau controls;
	
	ActionButtonListener1(final GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		this.controls.notReadyButton.setEnabled(false);
		this.controls.listener.onAction(1, 0);
	}
	
}
