package com.ixnevan.games.songbai.baicao.customviews;

import com.ixnevan.customviews.base.ChipAnimationCallback;

/**
 * Ends a chip collect of GameChipControllerBaiCao: the collected amount joins the pot total.
 */
final class ChipCollectCallback implements ChipAnimationCallback {
	final GameChipControllerBaiCao controller;
	final long amount;

	ChipCollectCallback(final GameChipControllerBaiCao controller, final long amount) {
		this.controller = controller;
		this.amount = amount;
	}

	@Override
	public final void onChipAnimationEnd() {
		// The amount is added only when the animation ends. For example, a total of 300 with
		// amount 200 shows 500 only after the chips arrive.
		controller.totalBetView.setTotal(controller.totalBetView.getTotal() + amount);
	}
}
