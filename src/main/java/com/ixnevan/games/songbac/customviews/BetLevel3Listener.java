package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Chip 3 of the controls: selects its bet level. */
final class BetLevel3Listener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	BetLevel3Listener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Uses the controls' own chip 3 field, not the tapped view.
		controls.selectBetLevel(controls.betLevel3);
	}
}
