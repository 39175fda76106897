package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * The default dialog's neutral button: hands the click to the builder's neutral listener, then closes the dialog.
 */
final class NeutralClickListener implements View.OnClickListener {
  final DefaultDialogBuilder builder;
  final TransparentDialog dialog;

  NeutralClickListener(DefaultDialogBuilder builder, TransparentDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    // The listener runs first and sees the dialog still showing; the dialog then closes either
    // way.
    builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    dialog.dismiss();
  }
}
