package com.ixnevan.games.songbac;

import android.view.animation.Animation;

/** The dice have been shown at the centre: the disk goes back. */
final class RevealDiceListener implements Animation.AnimationListener {
	final SicboGameActivity activity;

	RevealDiceListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// true sends the disk back after the dice; RoundStartRunnable passes false when a round
		// opens.
		activity.animateDiskEntry(true);
	}
}
