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
        RedeemHistoryActivity.resetHistoryState(this.activity);

        this.activity.transactionAdapter.clear();
        this.activity.transactionAdapter.notifyDataSetChanged();
        activity.cateId = this.cate.getId();
        activity.cateName = this.cate.getName();
        this.activity.loadHistory(activity.cateId, activity.cateName);
    }
}
