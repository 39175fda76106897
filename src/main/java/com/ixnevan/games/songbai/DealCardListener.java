package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CardCallback;

/**
 * A dealt card reached its seat: the seat takes it, and the last one ends the deal.
 */
final class DealCardListener implements CardCallback {
	final BaiToActivity activity;
	final CardLongClickHandler callback;
	final boolean quick;

	DealCardListener(BaiToActivity activity, CardLongClickHandler callback, boolean quick) {
		this.activity = activity;
		this.callback = callback;
		this.quick = quick;
	}

	@Override
	public final void onCardSent(String playerId) {
		// The activity decides whether this was the last card. The quick flag and the handler are
		// passed on unchanged.
		activity.finishDealing(playerId, callback, quick);
	}
}
