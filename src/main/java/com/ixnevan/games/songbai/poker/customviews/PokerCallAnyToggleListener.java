/*
 * On a toggle of call-any that leaves it checked, unchecks every other choice and reports
 * highlighted action 201, the code getDefaultActionCode returns for call-any; unchecking does
 * nothing, and any exception is logged and swallowed.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.View;

import com.ixnevan.utils.Logger;

final class PokerCallAnyToggleListener implements View.OnClickListener {
	final GameActionControlsPoker controller;

	PokerCallAnyToggleListener(GameActionControlsPoker controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		try {
			if (!controller.callAnyButton.isChecked()) return;
			controller.deselectAllExcept(controller.callAnyButton);
			controller.listener.onActionHighlighted(201);
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
