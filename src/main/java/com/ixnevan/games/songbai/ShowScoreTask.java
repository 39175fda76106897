/*
 * Shows the final Mau Binh scores: first the result controller's final banner, then, for each
 * score row, the seat's new cash and the money won or lost. Rows are matched to seats by player
 * id.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.object.CardValue;

/**
 * The final scores: the result banner, and each player's total and new cash.
 */
final class ShowScoreTask implements Runnable {
	final MauBinhActivity activity;
	final ChiData[] scores;
	final CardValue[] cards;
	final ChiData[][] chis;

	ShowScoreTask(final MauBinhActivity activity, final ChiData[] scores, final CardValue[] cards, final ChiData[] chi1,
			final ChiData[] chi2, final ChiData[] chi3, final ChiData[] chi4, final ChiData[] chi5) {
		this.activity = activity;
		this.scores = scores;
		this.cards = cards;
		// The five chi arrays are kept in the order given, so chi1 is at index 0.
		this.chis = new ChiData[][] { chi1, chi2, chi3, chi4, chi5 };
	}

	@Override
	public void run() {
		((GameResultAlertControllerMauBinh) activity.resultAlertController).showFinalResult();
		for (int i = 0; i < scores.length; i++) {
			SeatGeneral seat = activity.seatsByPlayer.get(scores[i].playerId);
			// A score row whose player id has no seat on the table is skipped.
			if (seat != null) {
				seat.setCash(scores[i].cash);
				activity.resultAlertController.showResultMoney(scores[i].money, seat);
			}
		}
	}
}
