package com.ixnevan.account;

import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONException;

/**
 * Send button on the feedback page of the help dialog: sends the chosen topic and the typed text
 * (HLP::0) and clears the text; nothing is sent while the text is blank. The reply reaches the
 * activity's responseCallback, which shows the result.
 */
final class FeedbackSendListener implements View.OnClickListener {
	final BaseActivity activity;
	final ButtonSpinner spinner;
	final EditText content;

	FeedbackSendListener(BaseActivity activity, ButtonSpinner spinner, EditText content) {
		this.activity = activity;
		this.spinner = spinner;
		this.content = content;
	}

	@Override
	public final void onClick(View view) {
		// Trimmed first, so text of only spaces counts as blank and nothing is sent.
		String text = this.content.getText().toString().trim();
		if (text.isEmpty()) {
			return;
		}
		try {
			ServiceRequests.sendFeedback(this.spinner.getSelectedItem().getId(), text, this.activity.responseCallback);
			// Cleared only when sendFeedback returns without a JSONException, so on that error the
			// typed text stays in the box.
			this.content.setText("");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
