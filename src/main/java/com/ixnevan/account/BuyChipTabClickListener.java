package com.ixnevan.account;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A tab of the buy-chips screen: makes it the selected tab and loads its methods.
 */
final class BuyChipTabClickListener implements View.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;
	final int index;

	BuyChipTabClickListener(BuyChipSelectCardProviderActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// A press on the tab already selected does nothing, so its methods are not loaded again.
		if (index == activity.selectedTab)
			return;
		// The old tab is deselected by index before selectedTab changes; in the other order the
		// new tab would be deselected.
		activity.tabLayout.findViewById(activity.tabIds[activity.selectedTab]).setSelected(false);
		((TextView) view).setTextColor(Color.WHITE);
		activity.selectedTab = index;
		activity.setupTabs();
	}
}
