package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Chip 1 of the controls: selects its bet level. */
final class BetLevel1Listener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	BetLevel1Listener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Uses the controls' own chip 1 field, not the tapped view.
		controls.selectBetLevel(controls.betLevel1);
	}
}
