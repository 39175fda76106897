/*
 * Close-button handler for the buy-chip dialog. It calls the builder's optional dismiss listener
 * with button code -3, then dismisses the dialog.
 */
package com.ixnevan.customviews;

import android.view.View;

final class BuyChipCloseListener implements View.OnClickListener {
  final BuyChipDialogBuilder builder;
  final BuyChipDialog dialog;

  BuyChipCloseListener(BuyChipDialogBuilder builder, BuyChipDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    if (builder.dismissListener != null) {
      builder.dismissListener.onClick(this.dialog, -3);
    }
    dialog.dismiss();
  }
}
