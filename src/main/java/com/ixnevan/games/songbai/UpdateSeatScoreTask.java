/*
 * Deals the summary's title and hand cards into a given seat at index 0. A ChainedException from
 * the deal is printed and otherwise ignored. ApplyFinalResultTask uses index 1 for the extra
 * cards.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.utils.ChainedException;

final class UpdateSeatScoreTask implements Runnable {
	final GnauActivity activity;
	final GnauSeat seat;
	final GameTableInfo summary;

	UpdateSeatScoreTask(GnauActivity activity, GnauSeat seat, GameTableInfo summary) {
		super();
		this.activity = activity;
		this.seat = seat;
		this.summary = summary;
	}

	@Override
	public void run() {
		try {
			if (false) {
				throw (ChainedException) null;
			}
			this.seat.dealCardsAt(this.summary.title, 
					this.summary.handCards, 
					0);
		} catch (ChainedException e) {
			e.printStackTrace();
		}
	}
}
