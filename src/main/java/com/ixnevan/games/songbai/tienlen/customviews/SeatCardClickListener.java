/*
 * Routes a tap on a card view in a seat to that seat's card-row controller, which toggles the card
 * by its index.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

import com.ixnevan.games.songbai.phom.customviews.CardView;

final class SeatCardClickListener implements View.OnClickListener {
  final PlayerSeat seat;

  SeatCardClickListener(PlayerSeat seat) {
    this.seat = seat;
  }

  @Override
  public final void onClick(View inView) {
    CardView view = (CardView) inView;
    seat.cardRowController.toggleCard(view.cardIndex);
  }
}
