/*
 * Shows the given hands in the current user's seat unless that seat is still animating, then
 * enables the auto-arrange and done controls in either case.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerHand;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

final class EnableActionButtonsTask implements Runnable {
	final GnauActivity activity;
	final int seatIndex;
	final String playerId;
	final PlayerHand[] cards;

	EnableActionButtonsTask(GnauActivity activity, int seatIndex, String playerId, PlayerHand[] cards) {
		super();
		this.activity = activity;
		this.seatIndex = seatIndex;
		this.playerId = playerId;
		this.cards = cards;
	}

	@Override
	public void run() {
		PlayerSeat mySeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		// While the seat animates, the hands are not shown here.
		if (!mySeat.isAnimating()) {
			mySeat.showCards(seatIndex, playerId, cards);
		}
		// Enabled even when the cards were skipped, so the player can still act during an
		// animation.
		this.activity.gameActionControls.getAutoArrangeView().setEnabled(true);
		this.activity.gameActionControls.getDoneView().setEnabled(true);
	}
}
