/*
 * Keeps the achievements page dots in step with the pager: each selected page moves the indicator
 * to that position, while scrolling events are ignored.
 */
package com.ixnevan.us.profile;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page dots on the achievements page shown.
 */
final class CardListener implements ViewPager.OnPageChangeListener {
	final ProfilePanelNew panel;

	CardListener(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onPageSelected(int position) {
		this.panel.indicator.setPosition(position);
	}

	/**
	 * Only settled selections matter.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
