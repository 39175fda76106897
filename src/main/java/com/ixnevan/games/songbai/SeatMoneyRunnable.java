package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * A player's bet (push 1): the chips in front of the seat show the amount.
 */
final class SeatMoneyRunnable implements Runnable {
	final BaiToActivity activity;
	final SeatGeneral seat;
	final long amount;

	SeatMoneyRunnable(BaiToActivity activity, SeatGeneral seat, long amount) {
		this.activity = activity;
		this.seat = seat;
		this.amount = amount;
	}

	@Override
	public final void run() {
		activity.chipController.addChip(amount, seat);
		// notify comes after the chip is added, so the thread waiting on lock continues only once
		// the bet is placed.
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
