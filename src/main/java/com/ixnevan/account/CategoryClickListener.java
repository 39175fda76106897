package com.ixnevan.account;

import com.ixnevan.customviews.BreadToastCallback;
import com.ixnevan.object.ShopCate;

/**
 * A category tag of the shop: selecting it empties the grid, shows the loading state and loads
 * that category's items.
 */
final class CategoryClickListener implements BreadToastCallback {
	final ShopActivity activity;
	final ShopCate cate;

	CategoryClickListener(ShopActivity activity, ShopCate cate) {
		this.activity = activity;
		this.cate = cate;
	}

	@Override
	public final void onAction() {
		// The grid is emptied before the request, so the previous category's items are gone while
		// the new ones load.
		ShopActivity.showLoading(activity);
		activity.itemAdapter.clear();
		activity.itemAdapter.notifyDataSetChanged();
		ShopActivity.loadCategory(activity, cate.getUrl());
	}
}
