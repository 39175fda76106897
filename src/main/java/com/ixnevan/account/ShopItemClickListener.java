package com.ixnevan.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a shop grid item opens the buy dialog for it.
 */
final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final ShopActivity activity;

	ShopItemClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.itemAdapter, so the grid must be backed by that same adapter.
		activity.showBuyDialog(activity.itemAdapter.getItem(position));
	}
}
