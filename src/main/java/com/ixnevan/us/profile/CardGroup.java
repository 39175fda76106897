package com.ixnevan.us.profile;

import java.text.DecimalFormat;

/**
 * Shows the player's silver chips on the panel, grouped by thousands.
 */
final class CardGroup implements Runnable {
	final ProfilePanelNew panel;
	final long silver;

	CardGroup(ProfilePanelNew panel, long silver) {
		this.panel = panel;
		this.silver = silver;
	}

	@Override
	public final void run() {
		// Grouped in the default locale, e.g. 1234567 shows as 1,234,567 with English separators.
		this.panel.chipSilverText.setText(new DecimalFormat("###,###").format(this.silver));
	}
}
