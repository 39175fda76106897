/*
 * Handles confirmation of the buy-in dialog. It stores the chosen amount and flag on the activity,
 * then sends room action 1 with that amount through the activity's server callback.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.customviews.JoinRoomListener;
import com.ixnevan.net.api.RoomRequest;
import com.ixnevan.utils.Logger;

final class BuyChipDialogListener implements JoinRoomListener {
	final BaiToActivity activity;

	BuyChipDialogListener(BaiToActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm(final long buy, final boolean requiredBet) {
		// Stored before the request is built, so these values remain on the activity even when
		// building it throws JSONException.
		activity.buyInLimit = buy;
		activity.isResuming = requiredBet;

		try {
			RoomRequest.sendRoomAction(this.activity.serverCallback, this.activity.gameCode, 1, buy);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Erorr@createDialogBuyChip:" + e.getMessage(), e);
		}
	}
}
