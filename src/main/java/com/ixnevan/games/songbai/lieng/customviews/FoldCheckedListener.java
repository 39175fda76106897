/*
 * Handles a click on the fold button. When the click leaves it checked, the other action buttons
 * are cleared and the listener hears that action 101 is highlighted; an unchecked click does
 * nothing.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class FoldCheckedListener implements View.OnClickListener {
	final GameActionControlsLieng controls;

	FoldCheckedListener(GameActionControlsLieng gameactioncontrolslieng) {
		controls = gameactioncontrolslieng;
	}

	@Override
	public final void onClick(View view) {
		if (controls.foldButton.isChecked()) {
			try {
				if (false) {
					throw (ChainedException) null;
				}
				controls.deselectAllExcept(controls.foldButton);
				controls.listener.onActionHighlighted(101);
			} catch (ChainedException chainedexception) {
				// The error is logged with this class name, and the click handler returns
				// normally.
				Logger.logException(getClass().getName(), (new StringBuilder(
						"Error@mFold:")).append(chainedexception.getMessage())
						.toString(), chainedexception);
			}
		}
	}
}
