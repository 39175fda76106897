package com.ixnevan.games.songbai;

import android.view.View;

/** Help button of the Poker table: shows the game's help. */
final class PokerHelpClickListener implements View.OnClickListener {
	final PokerActivity activity;

	PokerHelpClickListener(PokerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The view tapped is ignored, so any view with this listener opens the same help.
		activity.showHelp();
	}
}
