package com.ixnevan.us.profile;

/**
 * Shows the player's VIP points on the panel.
 */
final class DelayedRevealTask implements Runnable {
	final ProfilePanelNew panel;
	final int vipPoint;

	DelayedRevealTask(ProfilePanelNew panel, int vipPoint) {
		this.panel = panel;
		this.vipPoint = vipPoint;
	}

	@Override
	public final void run() {
		// A plain number, without the thousands grouping used for gold and silver.
		this.panel.vipPointText.setText(String.valueOf(this.vipPoint));
	}
}
