package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public final class ProfileAchievementAdapter extends android.support.v4.app.r {
	private ArrayList<AchievementItem> items = new ArrayList<AchievementItem>();

	public ProfileAchievementAdapter(android.support.v4.app.l fm) {
		super(fm);
	}

	@Override
	public final int c() {
		return items.size();
	}

	public final void addItem(AchievementItem item) {
		items.add(item);
	}

	public final void clearItems() {
		items.clear();
	}

	@Override
	public final int d() {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Fragment a(int position) {
        AchievementItem ai = items.get(position);
		return AchievementFragment.newInstance(ai);
	}

}
