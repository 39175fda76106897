package com.ixnevan.games.songbai;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

/**
 * A player's action (push 2): [state, name text, bet, cash, player, round over, next player]. The
 * action goes to the player's seat; unless the round is over the turn moves to the next player, whose
 * controls (or the user's pre-selected action) follow.
 */
final class ServerPushTask implements Runnable {
	final BaiToActivity activity;
	final GameEvent event;

	ServerPushTask(BaiToActivity activity, GameEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		try {
			JSONArray a = event.data;
			// The argument order differs from the array: the player id is index 4, then state,
			// name text, bet and cash.
			activity.updateSeatState(a.getString(4), a.getInt(0), a.getString(1), a.getLong(2), a.getLong(3), true);
			// When the round is over, index 6 is never read, so it may be absent.
			if (!a.getBoolean(5)) {
				activity.setNextPlayer(a.getString(6));
				activity.showTurnProgress();
				activity.processTurnAction(-1, "", 0, 0);
				activity.onGameReady();
			}
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
		// Notified in every case, including after an error, so the thread waiting on lock goes on.
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
