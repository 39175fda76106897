package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Chip 2 of the controls: selects its bet level. */
final class BetLevel2Listener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	BetLevel2Listener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Uses the controls' own chip 2 field, not the tapped view.
		controls.selectBetLevel(controls.betLevel2);
	}
}
