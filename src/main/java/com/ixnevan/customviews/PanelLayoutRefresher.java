/*
 * Runnable that re-measures the cash panel, passes its current width and height to setPanelSize,
 * then requests a redraw.
 */
package com.ixnevan.customviews;

final class PanelLayoutRefresher implements Runnable {
  final UserCashPanel panel;

  PanelLayoutRefresher(UserCashPanel panel) {
    this.panel = panel;
  }

  public final void run() {
    panel.measure(panel.getMeasuredWidth(), panel.getMeasuredHeight());
    panel.setPanelSize(this.panel.getWidth(), panel.getHeight());
    panel.invalidate();
  }
}
