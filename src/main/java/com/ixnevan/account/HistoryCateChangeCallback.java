/*
 * Category-change action for the redeem history screen: it shows loading, clears the list, stores
 * the chosen category's url and type on the activity, then loads that category.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.BreadToastCallback;
import com.ixnevan.object.ShopCate;

final class HistoryCateChangeCallback implements BreadToastCallback {
    final RedeemHistoryActivity activity;
    final ShopCate cate;

    HistoryCateChangeCallback(RedeemHistoryActivity activity, ShopCate cate) {
        this.activity = activity;
        this.cate = cate;
    }

    @Override
    public final void onAction() {
        RedeemHistoryActivity.showLoading(this.activity);

        this.activity.adapter.clear();
        this.activity.adapter.notifyDataSetChanged();
        // Stored before loading, so later reloads, such as the cashout refresh, fetch this same
        // category.
        activity.cate = this.cate.getUrl();
        activity.cateType = this.cate.getType();
        this.activity.loadTabContent(activity.cate, activity.cateType);
    }
}
