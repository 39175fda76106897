package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionListener;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.net.api.CardGameRequest;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The Tien Len action bar: 0 plays the selected cards, 2 starts the round, 3 shows the next hint
 * (asking the server for hints when none are left) and 6 passes; the requests go under the
 * action's code.
 */
final class TienlenActionListener implements ActionListener {
	final TienlenActivity activity;

	TienlenActionListener(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onAction(int action, long value) {
		switch (action) {
		case 0:
			// The cast assumes the user's seat is a Tien Len PlayerSeat.
			PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
			// With no seat, an empty list is used, so the check below covers both no seat and no
			// selection.
			ArrayList<CardValue> cards = seat == null ? new ArrayList<CardValue>() : seat.getCards();
			// With nothing selected, the play controls (type 4) come back and false is returned,
			// the same as for an unknown action.
			if (cards.isEmpty()) {
				activity.actionControls5.setActionType(4);
				return false;
			}
			try {
				CardGameRequest.sendCardGameList(new TienlenRequestCallback(activity, 0), cards, activity.gameCode);
			} catch (JSONException e) {
				Logger.logException("TienlenActionListener", "Error:" + e.getMessage(), e);
			}
			return true;
		case 2:
			activity.requestTableData();
			return true;
		case 3:
			// Local hints are used first; a request goes to the server only when showNextHint
			// returns false.
			if (!activity.showNextHint()) {
				CardGameRequest.sendCardGameEmpty(new TienlenRequestCallback(activity, 3), 3, activity.gameCode);
			}
			return true;
		case 6:
			CardGameRequest.sendCardGameEmpty(new TienlenRequestCallback(activity, 6), 6, activity.gameCode);
			return true;
		// Other codes, including 1, 4 and 5, return false and send nothing.
		default:
			return false;
		}
	}

	@Override
	public final void onActionHighlighted(int action) {
	}
}
