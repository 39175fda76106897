/*
 * Submit handler that dismisses the dialog, then passes selectedChips and the first auto-buy
 * checkbox's state to the listener set by setSubmitListener.
 */
package com.ixnevan.customviews;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
  final BuyChipDialogBuilder builder;
  final BuyChipDialog dialog;

  SubmitClickListener(BuyChipDialogBuilder buyChipDialogBuilder, BuyChipDialog buyChipDialog){
    this.builder = buyChipDialogBuilder;
    this.dialog = buyChipDialog;
  }

  public final void onClick(View v) {
    dialog.dismiss();
    builder.listener.onConfirm(builder.selectedChips, builder.autoBuyCheckBox.isChecked());
  }
}
