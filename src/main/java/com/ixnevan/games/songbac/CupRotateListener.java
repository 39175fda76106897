package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/** The cup is tilted off: the dice show and the disk comes to the centre. */
final class CupRotateListener implements Animation.AnimationListener {
	final SicboGameActivity activity;

	CupRotateListener(SicboGameActivity activity) {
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
		// INVISIBLE keeps the cup's space in the layout.
		activity.cupView.setVisibility(View.INVISIBLE);
		for (ImageView dice : activity.diceViews) {
			dice.setVisibility(View.VISIBLE);
		}
		// The disk animation starts only after the cup is hidden and the dice are shown.
		activity.diskLayout.startAnimation(activity.revealAnimation);
	}
}
