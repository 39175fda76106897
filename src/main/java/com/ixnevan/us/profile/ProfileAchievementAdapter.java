/*
 * Pages a list of AchievementItem values, creating one AchievementFragment per position through a
 * FragmentStatePagerAdapter. ProfilePanelNew.reset empties it with clearItems and then calls
 * notifyDataSetChanged.
 */
package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public final class ProfileAchievementAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private ArrayList<AchievementItem> items = new ArrayList<AchievementItem>();

	public ProfileAchievementAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	public final void addItem(AchievementItem item) {
		items.add(item);
	}

	public final void clearItems() {
		items.clear();
	}

	/**
	 * Returning POSITION_NONE makes the pager treat every existing page as gone on each
	 * notifyDataSetChanged, so all fragments are rebuilt from the current list.
	 */
	@Override
	public final int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Fragment getItem(int position) {
        AchievementItem ai = items.get(position);
		return AchievementFragment.newInstance(ai);
	}

}
