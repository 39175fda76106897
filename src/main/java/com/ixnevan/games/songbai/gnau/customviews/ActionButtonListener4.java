/*
 * Disables the done button so repeated taps cannot resend, then reports action 4 with argument 0
 * to the controls' listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;

final class ActionButtonListener4 implements View.OnClickListener {
	final GameActionControlsGnau controls;

	ActionButtonListener4(final GameActionControlsGnau controls) {
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		this.controls.doneButton.setEnabled(false);
		this.controls.listener.onAction(4, 0);
	}
}
