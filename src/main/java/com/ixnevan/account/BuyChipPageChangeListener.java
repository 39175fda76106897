package com.ixnevan.account;

import android.support.v4.view.ViewPager;

import com.ixnevan.customviews.PagerIndicator;

/**
 * Moves the page dots of a buy-chips pager (methods or amounts) to the page shown.
 */
final class BuyChipPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerIndicator indicator;

	BuyChipPageChangeListener(BuyChipSelectCardProviderActivity activity) {
		// The indicator is read once, here, so the activity must create it before this listener.
		this.indicator = activity.pagerIndicator;
	}

	BuyChipPageChangeListener(BuyChipSelectAmountActivity activity) {
		this.indicator = activity.indicator;
	}

	@Override
	public final void onPageSelected(int position) {
		// Only a page selection moves the dots; scroll progress and scroll state are ignored.
		indicator.setPosition(position);
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
