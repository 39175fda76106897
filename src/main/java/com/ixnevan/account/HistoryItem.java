package com.ixnevan.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cash-out transaction of the redeem history list: id (the path sent to cancel it), status
 * ("0" pending and cancellable, "1" done, "2" refused), the two text columns, and the card code,
 * serial and note shown for done transactions.
 */
final class HistoryItem {
	final String id;
	final String status;
	final String title;
	final String description;
	final String cardCode;
	final String serial;
	final String note;

	HistoryItem(RedeemHistoryActivity activity, JSONObject obj) throws JSONException {
		// The id is required: a missing id throws, and no item is built for that row.
		id = obj.getString("id");
		// Read with get and String.valueOf, so a numeric status and a string status both become
		// text.
		status = String.valueOf(obj.get("status"));
		// The other fields are optional and come out empty when missing.
		title = obj.optString("title");
		description = obj.optString("description");
		cardCode = obj.optString("card_code");
		serial = obj.optString("serial");
		note = obj.optString("note");
	}
}
