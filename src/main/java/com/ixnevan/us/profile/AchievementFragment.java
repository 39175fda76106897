/*
 * A pager page built in code: newInstance stores an AchievementItem in the arguments bundle, and
 * onCreateView reads it back to fill two stacked text views.
 */
package com.ixnevan.us.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of the profile's achievements pager: the achievement's title over its description.
 */
public final class AchievementFragment extends Fragment {

	static AchievementFragment newInstance(AchievementItem item) {
		AchievementFragment fragment = new AchievementFragment();
		Bundle args = new Bundle();
		// Keeping the item in the arguments rather than a field lets Android recreate the fragment
		// with the same page.
		args.putSerializable("item", item);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Precondition: the fragment was built through newInstance, so the "item" argument exists.
		AchievementItem item = (AchievementItem) getArguments().getSerializable("item");
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(getActivity());
		title.setText(item.title);
		layout.addView(title);
		TextView description = new TextView(getActivity());
		description.setText(item.description);
		layout.addView(description);
		return layout;
	}
}
