/*
 * Removes a bet total's view from the BetLayout once its fade-out animation ends.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;
import android.view.animation.Animation;

/** Takes a faded bet total off the layout. */
final class FadeOutListener implements Animation.AnimationListener {
	final BetLayout layout;
	final View view;

	FadeOutListener(BetLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal waits for the end so the fade is seen; the view has to be a child of this
		// layout.
		layout.removeView(view);
	}
}
