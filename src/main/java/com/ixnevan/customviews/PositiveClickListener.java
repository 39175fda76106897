package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

/**
 * The default dialog's positive button: hands the click to the builder's positive listener, then closes the dialog.
 */
final class PositiveClickListener implements View.OnClickListener {
  final DefaultDialogBuilder builder;
  final TransparentDialog dialog;

  PositiveClickListener(DefaultDialogBuilder builder, TransparentDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View v) {
    // The listener runs first and sees the dialog still showing; the dialog then closes either
    // way.
    builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    dialog.dismiss();
  }
}
