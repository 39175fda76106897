/*
 * Send-zone callback for the player seat: when a card is released on the zone, it removes the view
 * at index params from the hand row and renumbers the rest.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.util.Log;

import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;

final class PlayerSeatSendCardListener implements HandCardCallback{

	final PlayerSeat seat;
	PlayerSeatSendCardListener(PlayerSeat seat) {
		
		this.seat = seat;
	}
	@Override
	public final void onAction(Action prop, int params, int des) throws ChainedException {
		Log.e("PlayerSeat", "Send card:"+((CardValue)prop).getText());
		// Fails before touching the row when the seat has no send-card listener, so the card stays
		// in the hand.
		if (seat.sendCardListener == null) {
			throw new ChainedException(
					"SendCardListener is not initiated");
		}
		seat.cardRowController.removeCard(seat.cardRowController.getCard(params));
		seat.cardRowController.updateIndices();
	}

	@Override
	public final int getOrder(int sourceIndex, int desIndex) {
		// Do nothing
		return 0;
	}



}
