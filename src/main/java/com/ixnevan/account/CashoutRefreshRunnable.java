/*
 * Refreshes the redeem history screen after a successful cashout: it shows a loading message,
 * empties the list and reloads the stored category.
 */
package com.ixnevan.account;

import android.view.View;

import com.malaysia.developing.R;

final class CashoutRefreshRunnable implements Runnable {
    final RedeemCashoutCallback owner;

    CashoutRefreshRunnable(RedeemCashoutCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.message.setVisibility(View.VISIBLE);
        this.owner.owner.activity.message.setText(this.owner.owner.activity.getString(R.string.general_loading));
        this.owner.owner.activity.adapter.clear();
        this.owner.owner.activity.adapter.notifyDataSetChanged();
        // Reuses the activity's cate and cateType, so the category that is already selected is
        // fetched again.
        this.owner.owner.activity.loadTabContent(this.owner.owner.activity.cate, this.owner.owner.activity.cateType);
    }
}
