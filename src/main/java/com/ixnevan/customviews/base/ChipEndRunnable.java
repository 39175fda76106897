package com.ixnevan.customviews.base;

/**
 * Runs when the chip arrives: the receiving seat shows its cash with the chips added.
 */
final class ChipEndRunnable implements Runnable {

	final ChipMoveListener move;

	ChipEndRunnable(final ChipMoveListener move) {
		this.move = move;
	}

	@Override
	public void run() {
		// toSeat may be null; then no seat's cash changes.
		if (move.toSeat != null) {
			move.toSeat.setCash(move.toBet);
		}
	}
}
