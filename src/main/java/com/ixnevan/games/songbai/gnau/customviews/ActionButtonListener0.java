/*
 * Disables the ready button so repeated taps cannot resend, then reports action 0 with argument 0
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener0 implements View.OnClickListener {
	final GameActionControlsGnau controls;

	ActionButtonListener0(GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View v) {
		this.controls.readyButton.setEnabled(false);
		this.controls.listener.onAction(0, 0);
	}
}
