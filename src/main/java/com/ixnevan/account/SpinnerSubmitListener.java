/*
 * Sends the text typed in a dialog, trimmed, together with the id of the spinner's selected filter
 * item as feedback, then closes the dialog.
 */
package com.ixnevan.account;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONException;

final class SpinnerSubmitListener implements View.OnClickListener {
    final BaseActivity activity;
    final ButtonSpinner spinner;
    final Dialog dialog;
    final EditText textInput;

    SpinnerSubmitListener(BaseActivity activity, ButtonSpinner spinner, EditText textInput, Dialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.textInput = textInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionId = ((FilterItem) this.spinner.getSelectedItem()).getId();
        String text = this.textInput.getText().toString().trim();
        // Blank input sends nothing and leaves the dialog open.
        if (!text.isEmpty()) {
			try {
				// A JSONException while building the request is ignored and the dialog still
				// closes.
				ServiceRequests.sendFeedback(actionId, text, new CardAnimationListener(this));
			} catch (JSONException e) {
			}
            this.dialog.dismiss();
        }
    }
}
