/*
 * Callback that receives the seat a click selected.
 */
package com.ixnevan.customviews;

public interface SeatSelectionListener {
  public void onSeatSelected(SeatGeneral seat);
}
