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
        this.owner.owner.activity.loadingText.setVisibility(View.VISIBLE);
        this.owner.owner.activity.loadingText.setText(this.owner.owner.activity.getString(R.string.general_loading));
        this.owner.owner.activity.transactionAdapter.clear();
        this.owner.owner.activity.transactionAdapter.notifyDataSetChanged();
        this.owner.owner.activity.loadHistory(this.owner.owner.activity.cateId,this.owner.owner.activity.cateName);
    }
}
