/*
 * Touch listener for UserCashPanel_2 that returns false for every event, leaving the panel's own
 * touch handling to run.
 */
package com.ixnevan.customviews;

import android.view.MotionEvent;
import android.view.View;

final class SecondPanelTouchListener implements View.OnTouchListener {
  final UserCashPanel_2 panel;

  SecondPanelTouchListener(UserCashPanel_2 panel) {
    this.panel = panel;
  }

  public final boolean onTouch(View v, MotionEvent ev) {
    return false;
  }
}
