/*
 * Hand-row callback for the player seat: a drop into an empty cell goes to dropCard, and dragging
 * over a cell records it on the drag controller and slides the row through shiftCards. Other
 * arguments are only logged, and getOrder always returns 0.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.util.Log;

import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;

final class PlayerSeatDragListener implements HandCardCallback {

	final PlayerSeat seat;
	PlayerSeatDragListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onAction(Action prop, int params, int des) {
		Log.e("PlayerSeat", "Drop into an empty cell #"+des);		
		seat.dropCard(prop);

	}


	
	@Override
	public final int getOrder(int sourceIndex, int desIndex) {
		Log.e("PlayerSeat", "Drag over cell #"+desIndex);
		seat.dragController.setDragCardIndex(desIndex);
		seat.shiftCards(sourceIndex, desIndex);
		return 0;
	}	
	

}
