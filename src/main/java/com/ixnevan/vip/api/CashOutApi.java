package com.ixnevan.vip.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VIP cash-out web API, reached through the socket's path requests (PRX::88): the card
 * types with their values and golds, and a cash-out request.
 */
public final class CashOutApi extends RequestSender {

	/** Answer: {data:{note, cards:{type:[[value, gold], ...]}}}. */
	public static void fetchCards(ResponseCallback callback) {
		try {
			// The query is an empty object. The callback gets the note and the card types with
			// their [value, gold] pairs.
			sendPathRequest("/apis/vip/cashout/cards", new JSONObject(), null, callback);
		} catch (JSONException e) {
		}
	}

	public static void requestCashOut(ResponseCallback callback, String type, String value, String gold) {
		// All three fields go as strings. If building the query throws, nothing is sent and the
		// callback is never called.
		try {
			JSONObject query = new JSONObject();
			query.put("type", type);
			query.put("value", value);
			query.put("gold", gold);
			sendPathRequest("/apis/vip/cashout/request", query, null, callback);
		} catch (JSONException e) {
		}
	}
}
