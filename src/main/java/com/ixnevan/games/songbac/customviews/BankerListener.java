package com.ixnevan.games.songbac.customviews;

import android.view.View;

/** Banker button: asks to become the table's banker (action 3). */
final class BankerListener implements View.OnClickListener {
	final GameActionControlsSongBac controls;

	BankerListener(GameActionControlsSongBac controls) {
		this.controls = controls;
	}

	@Override
	public final void onClick(View view) {
		// Action 3 with the current chip level; the listener decides what follows.
		controls.listener.onAction(3, controls.selectedBet);
	}
}
