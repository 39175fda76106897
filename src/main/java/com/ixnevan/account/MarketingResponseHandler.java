package com.ixnevan.account;

import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply of the marketing request sent on the lobby's first start: data.state is the cash panel's
 * offer state (UserCashPanel.STATE_NORMAL, STATE_SALE_OFF or STATE_FULL), kept for the process in
 * UserCashPanel.LEVEL_NONE; a sale shows the sale-off badge on the cash panel. Errors keep the
 * normal state.
 */
final class MarketingResponseHandler implements ResponseCallback {
	final BaseLobby lobby;

	MarketingResponseHandler(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// If reading the state throws, nothing below runs, and both the stored state and the badge
		// stay as they were.
		int state = response.getObject("data").getInt("state");
		// The field is static, so the state outlives this lobby and every later cash panel sees
		// it.
		UserCashPanel.LEVEL_NONE = state;
		// Any state other than a sale hides the badge.
		this.lobby.userCashPanel.setSaleOffVisible(state == UserCashPanel.STATE_SALE_OFF);
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
