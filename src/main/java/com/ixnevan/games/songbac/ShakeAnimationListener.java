/*
 * Chains the dice animations: when the shake ends, the cup opens on the dice values, and
 * RevealDiceListener then brings the disk back.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;
import org.json.JSONArray;

/** The cup has been shaken: it opens on the round's dice. */
final class ShakeAnimationListener implements Animation.AnimationListener {
	final SicboGameActivity activity;
	final JSONArray dice;

	ShakeAnimationListener(SicboGameActivity activity, JSONArray dice) {
		this.activity = activity;
		this.dice = dice;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The JSON array is copied into ints; optInt gives 0 for a missing or non-numeric entry
		// instead of throwing, so the cup always opens.
		int[] values = new int[dice.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = dice.optInt(i);
		}
		activity.animateOpenCup(true, values, new RevealDiceListener(activity));
	}
}
