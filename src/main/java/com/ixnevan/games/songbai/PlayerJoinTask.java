/*
 * Runnable that adds a joining player to the Gnau table, unless a round is in progress, in which
 * case it only logs. The message array supplies the name at 1, a long at 2, an int at 3, a string
 * at 4 and an optional profile at 5. It always ends by notifying one thread waiting on the
 * activity's lock, even when parsing fails.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class PlayerJoinTask implements Runnable {
    final GnauActivity activity;
    final String currentName;
    final boolean isInRound;
    final JSONArray messageArray;

    PlayerJoinTask(final GnauActivity gnauActivity, final boolean inProgress, final JSONArray messageArray, final String name) {
        this.activity = gnauActivity;
        this.isInRound = inProgress;
        this.messageArray = messageArray;
        this.currentName = name;
    }

    @Override
    public final void run() {
        try {
            if (this.isInRound) {
                Logger.logWithTag(getClass().getName(), "Inround @ SBI2playerJoinIntoTable");
            } else {
                // The profile falls back to the empty JSON object text when element 5 cannot be
                // read.
                String profile = "{}";
                try {
                    profile = this.messageArray.getString(5);
                } catch (JSONException e) {
                }
                // The player is flagged as current when element 1 equals the name given at
                // construction.
                final boolean isCurrentPlayer = this.messageArray.getString(1).equals(this.currentName);
                this.activity.addPlayer(this.messageArray.getString(1), this.messageArray.getLong(2), this.messageArray.getInt(3), this.messageArray.getString(4), profile, false, isCurrentPlayer);
            }
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }
        synchronized (this.activity.lock) {
            this.activity.lock.notify();
        }
    }
}
