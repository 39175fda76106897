/*
 * Runnable that shows the cash panel's saleOffImage when built with visible true, and hides it
 * otherwise. The choice is fixed at construction.
 */
package com.ixnevan.customviews;

import android.view.View;

final class PanelVisibilityUpdater implements Runnable {
  final UserCashPanel panel;
  final boolean visible;

  PanelVisibilityUpdater(UserCashPanel panel, boolean visible) {
    this.panel = panel;
    this.visible = visible;
  }

  public final void run() {
    if (visible) {
      panel.saleOffImage.setVisibility(View.VISIBLE);
    } else {
      // GONE, so the hidden image takes no layout space.
      panel.saleOffImage.setVisibility(View.GONE);
    }
  }
}
