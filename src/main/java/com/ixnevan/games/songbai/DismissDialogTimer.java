/*
 * Counts down 28 seconds in one-second ticks, ignores the ticks, and dismisses the given dialog
 * when the count ends.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DismissDialogTimer extends CountDownTimer {
    DismissDialogTimer(ShowResultDialogRunnable owner, Dialog dialog) {
        // Both values are in milliseconds, as CountDownTimer takes them.
        super(28000L, 1000L);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
        this.cancel();
    }

    final Dialog dialog;
    final ShowResultDialogRunnable owner;
}
