package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * The default dialog's negative button: hands the click to the builder's negative listener, then closes the dialog.
 */
final class NegativeClickListener implements View.OnClickListener {
  final DefaultDialogBuilder builder;
  final TransparentDialog dialog;

  NegativeClickListener(DefaultDialogBuilder builder, TransparentDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    // The listener runs first and sees the dialog still showing; the dialog then closes either
    // way.
    builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    dialog.dismiss();
  }
}
