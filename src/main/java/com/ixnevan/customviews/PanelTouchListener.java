/*
 * Touch listener that returns false for every event, so the panel's own touch handling still runs.
 */
package com.ixnevan.customviews;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
  final UserCashPanel panel;

  PanelTouchListener(UserCashPanel panel) {
    this.panel = panel;
  }

  public final boolean onTouch(android.view.View v, MotionEvent ev) {
    return false;
  }
}
