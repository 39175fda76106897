/*
 * Runs the raise button in two steps. A click while the slider is hidden sets the slider's range
 * from minValue to maxValue, resets it and relabels the button as submit. A click while the slider
 * is shown sends the chosen amount.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

final class RaiseClickListener implements View.OnClickListener {
	final GameActionControlsLieng controls;

	RaiseClickListener(GameActionControlsLieng gameactioncontrolslieng) {
		controls = gameactioncontrolslieng;
	}

	@Override
	public final void onClick(View view) {
		if (controls.seekBar.isShown()) {
			long chipAmount = controls.seekBar.getCashForProgress(controls.seekBar.getProgress());
			// Choosing the maximum is sent as action 103; any other amount is sent as 104.
			if (chipAmount == controls.maxValue) {
				controls.listener.onAction(103, chipAmount);
			} else {
				controls.listener.onAction(104, chipAmount);
			}
			controls.handleClick(controls.raiseButton);
			// After a submit, the button stays disabled.
			controls.raiseButton.setEnabled(false);
		} else {
			// The log text names a division by zero; with a maxValue of 0, the slider is left
			// untouched and the label is not changed.
			if (controls.maxValue == 0) {
				Logger.logWithTag("GameActionControlsLieng", "Divide for zero");
				return;
			}
			controls.seekBar.setMinChip(controls.minValue);
			controls.seekBar.setMaxCash(controls.maxValue);
			controls.seekBar.reset();
			controls.raiseButton
					.setText(controls
							.getContext()
							.getString(
									R.string.gamecontrol_lieng_submit));
		}
	}
}
