/*
 * Passes the raw response JSON to the category handler of the redeem history screen. Any JSON
 * parse error is logged rather than rethrown.
 */
package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class HistoryLoadRunnable implements Runnable {
    final RedeemHistoryCallback owner;
    final JsonResponse response;

    HistoryLoadRunnable(RedeemHistoryCallback owner, JsonResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Calls a static method that takes the activity as an explicit argument.
            RedeemHistoryActivity.onCategoriesLoaded(this.owner.activity, this.response.json);
        } catch (JSONException e) {
            Logger.logException("ShopActivity_DUYNT", "Error@loadShopCateProxy:" + e.getMessage(), e);
        }
    }
}
