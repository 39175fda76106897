/*
 * Bridges a chip's slide animation to the chip callback: GameChipControllerSongBac.placeChip
 * attaches it when it animates a chip, and the callback is told when the slide ends.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.customviews.base.GameChipController;

/** Tells the callback, if any, when a chip's slide has ended. */
public final class ChipAnimationListener implements Animation.AnimationListener {
	final GameChipController controller;
	final ChipAnimationCallback callback;

	public ChipAnimationListener(GameChipController controller, ChipAnimationCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// placeChip may pass a null callback; when it does not animate it calls the callback
		// itself, so each placed chip reports its end at most once.
		if (callback != null) {
			callback.onChipAnimationEnd();
		}
	}
}
