/*
 * When the check toggle ends up checked, unchecks every other choice so only check is
 * pre-selected; unlike call-any, no highlight is reported, and exceptions are logged rather than
 * thrown.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;

final class PokerCheckToggleListener implements View.OnClickListener {
	final GameActionControlsPoker controller;

	PokerCheckToggleListener(GameActionControlsPoker controller) {
		this.controller = controller;
	}
	@Override
	public final void onClick(View view) {
		try {
			if (!controller.checkButton.isChecked())
				return;
			controller.deselectAllExcept(controller.checkButton);
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
