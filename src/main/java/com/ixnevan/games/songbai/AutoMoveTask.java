/*
 * Submits the user's card rows to the server as they stand, guarded by the activity's
 * autoMovementRunning flag so that later runs return early.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.api.TableRequest;

import org.json.JSONException;

/**
 * The user's arranging time ran out: the rows are submitted as they stand, once.
 */
final class AutoMoveTask implements Runnable {
	final MauBinhActivity activity;

	AutoMoveTask(final MauBinhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PlayerSeat seat = (PlayerSeat) activity.seatsByPlayer.get(activity.app.getCurrentUser().text);
		// There is nothing to do when the user has no seat, is not seated, or has already
		// submitted.
		if (seat == null || !activity.seated || activity.autoMovementRunning) {
			return;
		}
		// The flag is set before sending and not reset here, so a send that throws also blocks
		// repeats.
		activity.autoMovementRunning = true;
		try {
			TableRequest.sendTableLayout(activity.serverCallback, seat.getUserCards());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
