package com.ixnevan.customviews.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The pages of the buy-chips pager (tiles of methods or amounts), one view a page.
 */
public final class ChipPagerAdapter extends PagerAdapter {
	final Context context;
	private final ArrayList<View> pages = new ArrayList<View>();

	public ChipPagerAdapter(Context context) {
		this.context = context;
	}

	public final void addPage(View page) {
		pages.add(page);
	}

	public final void clearPages() {
		pages.clear();
	}

	public final void notifyPagesChanged() {
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The page view itself is the key handed back to the pager, which is why isViewFromObject
		// compares by identity.
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object page) {
		// Only detaches the view; the page stays in the list, so scrolling back adds the same view
		// again.
		container.removeView((View) page);
	}

	@Override
	public final boolean isViewFromObject(View view, Object page) {
		return view == page;
	}

	/** Pages are rebuilt, never moved: a cleared page is gone. */
	@Override
	public final int getItemPosition(Object page) {
		return POSITION_NONE;
	}
}
