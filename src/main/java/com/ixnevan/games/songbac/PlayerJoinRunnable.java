package com.ixnevan.games.songbac;

import com.ixnevan.utils.Logger;
import org.json.JSONArray;
import org.json.JSONException;

/** A player sits down ([in round, id, cash, seat, avatar, gift]) or leaves ([.., id]); the waiting server thread is woken. */
final class PlayerJoinRunnable implements Runnable {
	final SongBacActivity activity;
	final JSONArray data;
	final boolean add;

	PlayerJoinRunnable(SongBacActivity activity, JSONArray data, boolean add) {
		this.activity = activity;
		this.data = data;
		this.add = add;
	}

	@Override
	public final void run() {
		try {
			if (add) {
				// Index 0 (in round) is not read here. The avatar and gift may be missing.
				activity.addPlayer(data.getString(1), data.getLong(2), data.getInt(3), data.optString(4), data.optString(5));
			} else {
				activity.removePlayer(data.getString(1));
			}
			// The seats are refreshed after either change.
			activity.refreshSeats();
		} catch (JSONException e) {
			Logger.logException("PlayerJoinRunnable", e.getMessage(), e);
		}
		// Outside the try, so the waiting thread is woken even when the row fails to parse.
		synchronized (activity.lock) {
			activity.lock.notifyAll();
		}
	}
}
