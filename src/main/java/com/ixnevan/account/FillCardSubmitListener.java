/*
 * Handles the card form's submit tap. It reads the card code from the first row and the serial
 * from the second. It checks them with validateInput, and either lists the errors or shows
 * progress and sends the supplier title, code and serial through fetchSigned. The reply then
 * arrives at the activity's responseCallback.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Submit of the card form: lists the missing fields, or sends the supplier, card code and
 * serial (ACC::4).
 */
final class FillCardSubmitListener implements View.OnClickListener {
	final BuyChipFillCardData activity;

	FillCardSubmitListener(BuyChipFillCardData activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.rows.isEmpty())
			return;
		String cardId = activity.rows.get(0).getFieldText().toString().trim();
		// A form with a single row sends an empty serial, which validateInput then judges.
		String serial = activity.rows.size() > 1 ? activity.rows.get(1).getFieldText().toString().trim() : "";
		ArrayList<String> errors = BuyChipFillCardData.validateInput(activity, cardId, serial);
		if (!errors.isEmpty()) {
			BuyChipFillCardData.showErrors(activity, errors);
			return;
		}
		try {
			activity.showProgress(true);
			ServiceRequests.fetchSigned(activity.supplierData.title, cardId, serial, activity.responseCallback);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Error@submit:" + e.getMessage(), e);
		}
	}
}
