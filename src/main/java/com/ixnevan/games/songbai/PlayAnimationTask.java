/*
 * Deals the given cards into the current user's seat with an animation when there is at least one
 * card and the seat is active. The attached AnimationEndObserver then notifies the activity's lock
 * when the animation ends.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.object.CardValue;

final class PlayAnimationTask implements Runnable {
	final GnauActivity activity;
	final CardValue[] bets;

	PlayAnimationTask(GnauActivity activity, CardValue[] bets) {
		super();
		this.activity = activity;
		this.bets = bets;
	}

	@Override
	public void run() {
		PlayerSeat mySeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		if (this.bets.length > 0 && mySeat.active) {
			mySeat.dealCards(bets, new AnimationEndObserver(this));
		}
	}
}
