/*
 * Builds a TransparentDialog from the dialog_default layout, with an optional title, message and
 * up to three buttons. Setters store texts and listeners on the builder and return it for
 * chaining. create() reads them once, so later setter calls do not change a dialog already built.
 * A button with null text is hidden as GONE. A button with text but no listener is shown without a
 * click handler.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.malaysia.developing.R;

public final class DefaultDialogBuilder {
  private Context context;
  /**
   * Package-visible because create() hands this builder and the dialog to the click-listener
   * classes.
   */
  DialogInterface.OnClickListener positiveListener;
  DialogInterface.OnClickListener neutralListener;
  DialogInterface.OnClickListener negativeListener;
  private String positiveText;
  private String negativeText;
  private String message;
  private String title;
  private View customView;
  private boolean cancelable = true;
  private String neutralText;

  public DefaultDialogBuilder(Context context) {
    this.context = context;
  }

  /**
   * The button's label is always the general_close string resource; only the listener is chosen by
   * the caller.
   */
  public final DefaultDialogBuilder setPositiveButton(
      DialogInterface.OnClickListener positiveListener) {
    this.positiveText = (String) this.context.getText(R.string.general_close);
    this.positiveListener = positiveListener;
    return this;
  }

  public final DefaultDialogBuilder setPolicyMessage() {
    this.message = (String) this.context.getText(R.string.vip_register_accept_policy_first);

    return this;
  }

  public final TransparentDialog create() {
    TransparentDialog dialog = null;
    LayoutInflater inflator;
    inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // TransparentDialog clears the window background, so only the inflated layout shows.
    dialog = new TransparentDialog(context);
    View dialogLayout = inflator.inflate(R.layout.dialog_default, null);
    // The content spans the dialog's width.
    dialog.addContentView(dialogLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    ((TextView) dialogLayout.findViewById(R.id.dialog_default_title)).setText(title);

    if (positiveText != null) {
      ((Button) dialogLayout.findViewById(R.id.dialog_default_positivebutton))
          .setText(positiveText);
      if (positiveListener != null) {
        ((Button) dialogLayout.findViewById(R.id.dialog_default_positivebutton))
            .setOnClickListener(new PositiveClickListener(this, dialog));
      }
    } else {
      dialogLayout.findViewById(R.id.dialog_default_positivebutton).setVisibility(View.GONE);
    }
    if (negativeText != null) {
      ((Button) dialogLayout.findViewById(R.id.dialog_default_negativebutton))
          .setText(negativeText);
      if (negativeListener != null) {
        ((Button) dialogLayout.findViewById(R.id.dialog_default_negativebutton))
            .setOnClickListener(new NegativeClickListener(this, dialog));
      }
    } else {
      dialogLayout.findViewById(R.id.dialog_default_negativebutton).setVisibility(View.GONE);
    }
    if (neutralText != null) {
      ((Button) dialogLayout.findViewById(R.id.dialog_default_neutralbutton)).setText(neutralText);
      if (neutralListener != null) {
        ((Button) dialogLayout.findViewById(R.id.dialog_default_neutralbutton))
            .setOnClickListener(new NeutralClickListener(this, dialog));
      }
    } else {
      dialogLayout.findViewById(R.id.dialog_default_neutralbutton).setVisibility(View.GONE);
    }
    // Without a title, the divider is hidden along with it.
    if (title == null) {
      dialogLayout.findViewById(R.id.dialog_default_title).setVisibility(View.GONE);
      dialogLayout.findViewById(R.id.dialog_default_divider).setVisibility(View.GONE);
    } else {
      ((TextView) dialogLayout.findViewById(R.id.dialog_default_title)).setText(title);
    }

    // A null message leaves the layout's own text in place.
    if (message != null)
      ((TextView) dialogLayout.findViewById(R.id.dialog_default_message)).setText(message);
    dialog.setContentView(dialogLayout);
    // cancelable starts true, and a cancelable dialog closes on the back key.
    dialog.setCancelable(cancelable);
    return dialog;
  }
}
