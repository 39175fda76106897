package com.ixnevan.account;

import com.ixnevan.customviews.BreadToastCallback;
import com.ixnevan.object.ShopCate;

/**
 * A category tag of the redeem screen: selecting it empties the grid, shows the loading state and
 * loads that category's items.
 */
final class CateTagClickListener implements BreadToastCallback {
	final RedeemActivity activity;
	final ShopCate cate;

	CateTagClickListener(RedeemActivity activity, ShopCate cate) {
		this.activity = activity;
		this.cate = cate;
	}

	@Override
	public final void onAction() {
		// The grid is emptied before the request, so the previous tag's items are gone while the
		// new ones load.
		RedeemActivity.showLoading(activity);
		activity.adapter.clear();
		activity.adapter.notifyDataSetChanged();
		RedeemActivity.requestTabContent(activity, cate.getUrl());
	}
}
