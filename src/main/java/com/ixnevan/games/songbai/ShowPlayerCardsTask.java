/*
 * Displays the given hands in the current user's seat by player id. It then applies the sort
 * layout with false, switches the controls to type 8, enables the seat's cards and cancels the
 * countdown.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerHand;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;

final class ShowPlayerCardsTask implements Runnable {
	final GnauActivity activity;
	final int seatIndex;
	final String playerId;
	final PlayerHand[] cards;

	ShowPlayerCardsTask(GnauActivity activity, int seatIndex, String playerId, PlayerHand[] cards) {
		super();
		this.activity = activity;
		this.seatIndex = seatIndex;
		this.playerId = playerId;
		this.cards = cards;
	}

	@Override
	public void run() {
		PlayerSeat mySeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		// Unlike EnableActionButtonsTask, this shows the cards without checking whether the seat
		// is animating.
		mySeat.showCardsById(playerId, cards);
		GnauActivity.applySortLayout(this.activity, false);
		this.activity.gameActionControls.setActionType(8);
		mySeat.setCardsEnabled(true);
		this.activity.cancelCountdown();
	}
}
