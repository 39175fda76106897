package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

/**
 * Marks the fold button as clicked and sends action 101 with an amount of 0.
 */
final class FoldCheckListener implements View.OnClickListener {
	final GameActionControlsLieng controls;

	FoldCheckListener(GameActionControlsLieng gameactioncontrolslieng) {
		controls = gameactioncontrolslieng;
	}

	@Override
	public final void onClick(View view) {
		// The fold button's state is applied before the action goes out, so the UI reflects the
		// fold at once.
		controls.handleClick((View) controls.foldButton);
		// A fold carries no stake, so the amount is always 0.
		controls.listener.onAction(101, 0L);
	}
}
