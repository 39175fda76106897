/*
 * Turns the reply to a card method's lookup into the amount items: each ok row, read as [code,
 * type, label], becomes a CountedItem in reply order. The list is then handed to the activity for
 * the amount pages.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CountedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The cards a card method takes (ACC::2 reply, ok rows [code, type, label]), shown as the
 * amount pages; a card opens the card form.
 */
class CardQuantityCallback implements ResponseCallback {
	final BuyChipSelectCardProviderActivity activity;
	final int pageIndex;
	final CountedItem method;

	CardQuantityCallback(BuyChipSelectCardProviderActivity activity, int pageIndex, CountedItem method) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.method = method;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		JSONArray rows = response.getArray("ok");
		ArrayList<CountedItem> items = new ArrayList<CountedItem>();
		for (int i = 0; i < rows.length(); i++) {
			JSONArray row = rows.getJSONArray(i);
			CountedItem item = new CountedItem(row.getString(0), row.getInt(1), row.getString(2));
			// order holds the chip image picked by the row's position, so the first row gets
			// getChipDrawable(0), the second getChipDrawable(1).
			item.order = BuyChipSelectCardProviderActivity.getChipDrawable(i);
			items.add(item);
		}
		// Both tasks are queued on the UI handler before postQuantityPages is called with the
		// finished list.
		activity.handler.post(new ResponseReceivedTask(activity));
		activity.handler.post(new ResponseOkTask(activity));
		activity.postQuantityPages(items);
	}

	@Override
	public final void onError(String message, int code) {
		// A server error is shown to the player, while a failure is silently dropped.
		activity.showMessageDelayed(message, code);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
