package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Pre-bet button: places again the bets of the last round (action 1). */
final class PreBetListener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	PreBetListener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Action 1 with the current selected bet; re-placing is left to the listener.
		controls.listener.onAction(1, controls.selectedBet);
	}
}
