/*
 * Runnable that marks a player's MauBinh seat as ready and betting. When that player is the
 * current user, it also shows the lock button. The button image depends on selectedIndex: 0 shows
 * the unlock icon and any other value shows the lock icon.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.malaysia.developing.R;

final class SeatUnlockTask implements Runnable {
    final MauBinhActivity activity;
    final String playerId;

    SeatUnlockTask(final MauBinhActivity activity, final String string) {
        this.activity = activity;
        this.playerId = string;
    }

    @Override
    public final void run() {
        final MauBinhSeat mauBinhSeat = (MauBinhSeat) this.activity.seatsByPlayer.get(this.playerId);
        if (mauBinhSeat != null) {
            mauBinhSeat.setReady(true);
            mauBinhSeat.setBetting(true);
        }
        if (this.playerId.equals(this.activity.app.getCurrentUser().text)) {
            // A current user who is not seated gets action type 2 and a hidden timer. A seated one
            // keeps the existing controls and timer.
            if (!this.activity.seated) {
                this.activity.actionControls4.setActionType(2);
                this.activity.timer.hide();
            }
            this.activity.lockButton.setVisibility(View.VISIBLE);
            this.activity.lockButton.setImageResource((this.activity.selectedIndex == 0) ? R.drawable.gameiconunlock : R.drawable.gameiconlock);
        }
    }
}
