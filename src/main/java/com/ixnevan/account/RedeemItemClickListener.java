/*
 * Item click handler for the redeem list: it looks up the clicked ShopItem by position and asks
 * the activity to show its cashout confirmation.
 */
package com.ixnevan.account;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.object.ShopItem;

final class RedeemItemClickListener implements AdapterView.OnItemClickListener {
    final RedeemActivity activity;
    RedeemItemClickListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter must hold ShopItem objects, or this cast fails.
        ShopItem item = (ShopItem) this.activity.adapter.getItem(position);
        this.activity.showCashOutConfirm(item);
    }
}
