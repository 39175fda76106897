/*
 * Row click handler that passes the adapter's activity and the position captured at bind time to
 * RedeemHistoryActivity.onTransactionClicked.
 */
package com.ixnevan.account;

import android.view.View;

final class TransactionClickListener implements android.view.View.OnClickListener {
    final int position;
    final TransactionAdapter adapter;

    TransactionClickListener(TransactionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RedeemHistoryActivity.onTransactionClicked(this.adapter.activity, this.position);
    }
}
