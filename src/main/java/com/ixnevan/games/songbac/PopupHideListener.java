/*
 * Waits for the popup's exit animation to end, then removes the popup view from the root layout
 * and resets the activity's popup fields.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/** The popup has slid out: it is taken off the screen. */
final class PopupHideListener implements Animation.AnimationListener {
	final SicboGameActivity activity;
	final RelativeLayout root;

	PopupHideListener(SicboGameActivity activity, RelativeLayout root) {
		this.activity = activity;
		this.root = root;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal waits for onAnimationEnd so the slide is seen; the view is removed before
		// popupView is cleared, since that field is the only handle to it.
		root.removeView(activity.popupView);
		activity.popupView = null;
		// popupState 0 is the value kept while no popup is on screen.
		activity.popupState = 0;
	}
}
