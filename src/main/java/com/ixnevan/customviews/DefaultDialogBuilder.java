package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.malaysia.developing.R;

/**
 * Builds the default alert dialog (dialog_default, no title) with a close button and the VIP
 * policy message. ConfirmDialog builds that dialog; the button's listener dismisses it.
 */
public final class DefaultDialogBuilder {
  private final Context context;
  private final ConfirmDialog builder;

  public DefaultDialogBuilder(Context context) {
    this.context = context;
    this.builder = new ConfirmDialog(context).hideTitle();
  }

  /**
   * The positive button always reads the close label, whatever listener is given.
   */
  public final DefaultDialogBuilder setPositiveButton(
      DialogInterface.OnClickListener positiveListener) {
    builder.setPositiveButton(context.getString(R.string.general_close), positiveListener);
    return this;
  }

  public final DefaultDialogBuilder setPolicyMessage() {
    builder.setMessage(context.getString(R.string.vip_register_accept_policy_first));
    return this;
  }

  public final Dialog create() {
    return builder.create();
  }
}
