/*
 * Turns the ACC::2 reply into StoreProducts for the card-provider screen. Each product's sortOrder
 * comes from getChipDrawable(i), so it depends only on the row's position. Two handler tasks are
 * queued, and then the list goes to postQuantityPages. An error is shown through
 * showMessageDelayed with its code.
 */
package com.ixnevan.account;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.StoreProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The store products of the in-app purchase method (ACC::2 reply, ok rows [sku, label, price,
 * currency]), shown as the amount pages.
 */
final class GoogleBillingQuantityCallback implements ResponseCallback {
	final BuyChipSelectCardProviderActivity activity;

	GoogleBillingQuantityCallback(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		JSONArray rows = response.getArray("ok");
		ArrayList<StoreProduct> products = new ArrayList<StoreProduct>();
		for (int i = 0; i < rows.length(); i++) {
			// A row that is not an array, or one with fewer than four entries, throws
			// JSONException out of onSuccess, and then no products are handed on.
			JSONArray row = rows.getJSONArray(i);
			StoreProduct product = new StoreProduct(row.getString(0), row.getString(1), row.getString(2), row.getString(3));
			product.sortOrder = BuyChipSelectCardProviderActivity.getChipDrawable(i);
			products.add(product);
		}
		// Both tasks are posted before postQuantityPages runs, so they sit first in the handler's
		// queue.
		activity.handler.post(new ResponseReceivedTask(activity));
		activity.handler.post(new ResponseOkTask(activity));
		activity.postQuantityPages(products);
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageDelayed(message, code);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
