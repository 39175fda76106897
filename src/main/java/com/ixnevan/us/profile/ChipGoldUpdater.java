package com.ixnevan.us.profile;

import android.widget.TextView;

import com.malaysia.developing.R;

import java.text.DecimalFormat;

/**
 * Shows the player's gold chips on the panel, grouped by thousands.
 */
final class ChipGoldUpdater implements Runnable {
	final ProfilePanelNew panel;
	final long gold;

	ChipGoldUpdater(ProfilePanelNew panel, long gold) {
		this.panel = panel;
		this.gold = gold;
	}

	/**
	 * The view is looked up on each run; e.g. 1500 shows as 1,500 with English separators.
	 */
	@Override
	public final void run() {
		((TextView) this.panel.findViewById(R.id.profile_chipgold_txt)).setText(new DecimalFormat("###,###").format(this.gold));
	}
}
