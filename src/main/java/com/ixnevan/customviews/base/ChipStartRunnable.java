package com.ixnevan.customviews.base;

/**
 * Runs when the chip leaves: the sending seat shows its cash after the chips have gone.
 */
final class ChipStartRunnable implements Runnable {

	final ChipMoveListener move;

	ChipStartRunnable(final ChipMoveListener move) {
		this.move = move;
	}

	@Override
	public void run() {
		// fromSeat may be null; then no seat's cash changes when the chip leaves.
		if (move.fromSeat != null) {
			move.fromSeat.setCash(move.fromBet);
		}
	}
}
