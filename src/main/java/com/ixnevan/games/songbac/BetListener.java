package com.ixnevan.games.songbac;

import com.ixnevan.games.GameCallback;
import com.ixnevan.games.songbac.sicbo.customviews.SicboChipSelector;
import com.ixnevan.net.api.SicboRequest;

/** A tapped cell: the selected chip is bet on its key (SIO::1). */
final class BetListener implements SicboChipSelector {
	final SicboGameActivity activity;

	BetListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBet(String key, long amount) {
		// Each tap sends one request with a fresh callback; nothing local changes here.
		SicboRequest.sendSicboBet(activity.tableId, key, amount, new GameCallback(activity));
	}
}
