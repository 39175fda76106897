/*
 * Sends the current user's card order unless auto move is already on. If the player is ready, the
 * cards go out in a rank list request. autoMoveEnabled is then set, so later runs return early.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.net.api.RankRequest;
import com.ixnevan.object.CardValue;

import java.util.ArrayList;

import org.json.JSONException;

final class SendSortedCardsTask implements Runnable {
	final GnauActivity activity;

	SendSortedCardsTask(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// This shares the string-literal lock with action 4 in GameActionHandler, which sets the
		// same flag.
		synchronized ("MauBinhActivity") {
			if (this.activity.autoMoveEnabled) {
				return;
			}
		}
		PlayerSeat mySeat = (PlayerSeat) this.activity.seatsByPlayer.get(this.activity.app.getCurrentUser().text);
		// When the player is not ready, nothing is sent, but the flag is still set below.
		if (this.activity.isReady) {
			ArrayList<CardValue> cards = mySeat.getCards();
			try {
				if (false) {
					throw (JSONException) null;
				}
				RankRequest.sendRankList(this.activity.serverCallback, cards);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.activity.autoMoveEnabled = true;
	}
}
