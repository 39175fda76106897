package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Chip 0 of the controls: selects its bet level. */
final class BetLevel0Listener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	BetLevel0Listener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Uses the controls' own chip 0 field, not the tapped view.
		controls.selectBetLevel(controls.betLevel0);
	}
}
