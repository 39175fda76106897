package com.ixnevan.customviews;

/**
 * Runnable that shows or hides the sale-off image.
 */
final class PanelVisibilityUpdater implements Runnable {
  final UserCashPanel panel;
  final boolean visible;

  PanelVisibilityUpdater(UserCashPanel panel, boolean visible) {
    this.panel = panel;
    this.visible = visible;
  }

  public final void run() {
    if (visible) {
      panel.saleOffImage.setVisibility(0);
    } else {
      // 8 is View.GONE, so the hidden image takes no layout space.
      panel.saleOffImage.setVisibility(8);
    }
  }
}
