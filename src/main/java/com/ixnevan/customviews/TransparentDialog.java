/*
 * Dialog using the OutGame_DialogAlert style, with a transparent window background so only the
 * content's own background shows.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.malaysia.developing.R;

public final class TransparentDialog extends Dialog {

  public TransparentDialog(Context context) {
    super(context, R.style.OutGame_DialogAlert);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }
}
