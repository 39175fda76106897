/*
 * Dispatches the game's action buttons, by action code, to server requests and UI changes on the
 * activity. Codes 0 and 1 send the account flag as true or false, each with a different callback.
 * Code 3 steps through the stored result groups, 2 starts the table once all seats are ready, 4
 * sends the current card order, and 5 requests sorting. onAction returns false only for unknown
 * codes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.customviews.base.ActionListener;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.RankRequest;
import com.ixnevan.object.CardValue;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONException;

final class GameActionHandler implements ActionListener {
	final GnauActivity activity;

	GameActionHandler(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onActionHighlighted(int action) {
	}

	@Override
	public boolean onAction(int action, long paramLong) {
		boolean handled = true;

		switch (action) {

		case 0:/* XEP/NCH */
			try {
				if (false) {
					throw (JSONException) null;
				}
				// SimpleRequestCallback reports errors through handleRequestError, while
				// ErrorToastCallback in case 1 shows the error text.
				AccountRequest.sendAccountFlag(new SimpleRequestCallback(this), true);
			} catch (JSONException e) {
			}
			break;

		case 1:/* XEP/TỰ */
			try {
				if (false) {
					throw (JSONException) null;
				}
				AccountRequest.sendAccountFlag(new ErrorToastCallback(this), false);
			} catch (JSONException e) {
			}
			break;

		case 3:/* Kế tiếp */
			try {
				// When no result array is stored, the player is marked ready and an empty rank
				// request is sent.
				if (activity.resultArray != null) {
					// wraps back to the first group after the last one
					activity.resultIndex = activity.resultIndex < activity.resultArray.length() - 1
							? activity.resultIndex + 1 : 0;
					// This is true after the wrap unless the array is empty. With length 3, index
					// 2 wraps to 0 and group 0 is shown. With length 0, the index becomes 0 and
					// control falls through to the ready request.
					if (activity.resultIndex < activity.resultArray.length()) {
						activity.showCardGroups(activity.resultArray.getJSONArray(activity.resultIndex));
						// This break leaves the switch, so showing a group skips the ready
						// request.
						break;
					}
				}
				activity.isReady = true;
				RankRequest.sendRankEmpty(activity.serverCallback);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;

		case 2:/* Bắt đầu */
			// If any seat is not ready, the start control is posted again and no table data is
			// requested.
			if (!activity.allSeatsReady()) {
				activity.handler.post(new ShowStartButtonTask(this));
				return true;
			}

			activity.requestTableData();
			break;

		case 4:/* AUTO SOMOI */
		{
			// This is the same string-literal lock that SendSortedCardsTask holds while it checks
			// autoMoveEnabled.
			synchronized ("MauBinhActivity") {
				activity.autoMoveEnabled = true;
			}

			PlayerSeat mySeat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
			// While the seat's animation runs, only the done control is enabled and no cards are
			// sent.
			if (mySeat != null && mySeat.isAnimating()) {
				activity.gameActionControls.getDoneView().setEnabled(true);
				break;
			}

			if (mySeat == null) {
				break;
			}
			activity.isReady = true;
			// mySeat is known to be non-null here.
			ArrayList<CardValue> myCards = mySeat.getCards();
			try {
				if (false) {
					throw (JSONException) null;
				}
				RankRequest.sendRankList(activity.serverCallback, myCards);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
			break;

		case 5:/* SOẠN BÀI */
		{
			activity.isReady = true;
			PlayerSeat mySeat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
			// With under 5 seconds left, the player is notified and the controls return to type 5
			// without a request.
			if (activity.getRemainingSeconds() < 5) {
				GnauActivity.showLongNotify(activity,
						activity.getString(R.string.gamecontrol_maubinh_sort_card_timeout));
				activity.gameActionControls.setActionType(5);
				break;
			}
			try {
				if (false) {
					throw (JSONException) null;
				}
				RankRequest.sendRankRequest(activity.serverCallback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// After the request is sent, the seat's cards are cleared and disabled and the
			// controls switch to type 7.
			mySeat.clearCards();
			GnauActivity.applySortLayout(activity, true);
			activity.gameActionControls.setActionType(7);
			mySeat.setCardsEnabled(false);

		}
			break;

		default:
			handled = false;
			break;

		}

		return handled;
	}
}
