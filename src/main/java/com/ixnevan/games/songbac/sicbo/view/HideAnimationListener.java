/*
 * Hides a cell's border when the fade it listens to ends; the start and repeat callbacks do
 * nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.view.View;
import android.view.animation.Animation;

/** Leaves the cell's border invisible when its fade ends. */
final class HideAnimationListener implements Animation.AnimationListener {
	final Cell cell;

	HideAnimationListener(Cell cell) {
		this.cell = cell;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// This is set after the fade rather than before, so the fade stays visible while it plays.
		cell.border.setVisibility(View.INVISIBLE);
	}
}
