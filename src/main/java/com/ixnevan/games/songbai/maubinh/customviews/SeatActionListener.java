/*
 * Adapts a PlayerSeat to HandCardCallback: getOrder always answers 0, and every onAction, whatever
 * its arguments, calls PlayerSeat.requireSendCardListener for the seat; onAction declares
 * ChainedException.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;
import com.ixnevan.utils.ChainedException;

final class SeatActionListener implements HandCardCallback {
   final PlayerSeat seat;

   SeatActionListener(final PlayerSeat paramPlayerSeat) {
      this.seat = paramPlayerSeat;
   }

   @Override
   public final int getOrder(final int paramInt1, final int paramInt2) {
      return 0;
   }

   @Override
   public final void onAction(final Action paramAction, final int paramInt1, final int paramInt2)
         throws ChainedException {
      PlayerSeat.requireSendCardListener(seat);
   }
}
