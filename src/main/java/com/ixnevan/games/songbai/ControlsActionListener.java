package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionListener;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.TableRequest;

import org.json.JSONException;

/**
 * The Mau Binh action bar: 0 ready, 1 not ready, 2 start (the host), 3 auto-arrange (the next of
 * the server's arrangements once they are in), 4 submit the arranged rows, 5 arrange again.
 */
final class ControlsActionListener implements ActionListener {
	final MauBinhActivity activity;

	ControlsActionListener(final MauBinhActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onAction(int action, long value) {
		try {
			switch (action) {
			case 0:
			case 1:
				// Ready and not ready share one request, where true means ready.
				AccountRequest.sendAccountFlag(activity.serverCallback, action == 0);
				break;
			case 2:
				// While a seat is not ready the start button is shown again, as at the Ngau table.
				if (activity.allSeatsReady()) {
					activity.requestTableData();
				} else {
					activity.actionControls4.setActionType(2);
				}
				break;
			case 3:
				// Once the arrangements are stored, each tap shows the next one and wraps around:
				// with 3 stored, index 2 goes to 0.
				if (activity.pendingCards != null && activity.pendingCards.length() > 0) {
					activity.cardSetIndex = (activity.cardSetIndex + 1) % activity.pendingCards.length();
					activity.postCardSets(activity.pendingCards.getJSONArray(activity.cardSetIndex));
				} else {
					// Without stored arrangements, a request goes to the server instead.
					TableRequest.sendTableEmpty(activity.serverCallback);
				}
				break;
			case 4:
				PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
				// With no seat for the user there is nothing to submit.
				if (seat == null) {
					break;
				}
				TableRequest.sendTableLayout(activity.serverCallback, seat.getUserCards());
				break;
			case 5:
				TableRequest.sendTableIndex(activity.serverCallback, 1);
				break;
			default:
				// Unknown actions are reported as not handled.
				return false;
			}
		} catch (JSONException e) {
			// A JSON error is only logged, and the action still counts as handled.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onActionHighlighted(int action) {
	}
}
