/*
 * Send-card zone callback for a PlayerSeat: onAction throws ChainedException when the seat has no
 * send callback yet, so setSeatCallback must come first.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;
import com.ixnevan.utils.ChainedException;

final class PlayerSeatSendCardListener implements HandCardCallback {
	final PlayerSeat seat;

	PlayerSeatSendCardListener(final PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onAction(Action action, int card, int destination) throws ChainedException {
		if (seat.sendCardListener == null) {
			throw new ChainedException("SendCardListener is not initiated");
		}
		SendCardCallback listener = seat.sendCardListener;
	}

	@Override
	public final int getOrder(int mainHandOrder, int totalCard) {
		// Every hand position maps to order 0, whatever the main-hand order and card count.
		return 0;
	}
}
