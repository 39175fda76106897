package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Double button: places the round's bets once more (action 2). */
final class DoubleBetListener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	DoubleBetListener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Action 2 carries the current selected bet; the listener decides how it is doubled.
		controls.listener.onAction(2, controls.selectedBet);
	}
}
