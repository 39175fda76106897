/*
 * Shows a server error message on the Gnau activity unless the chi phase is active, in which case
 * the message is dropped.
 */
package com.ixnevan.games.songbai;

final class ShowMessageIfActiveRunnable implements Runnable {
    ShowMessageIfActiveRunnable(GnauActivityListener listener, String errorMessage) {
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        if(!this.listener.activity.chiPhaseActive) {
            this.listener.activity.showMessage(this.errorMessage);
        }

    }

    final String errorMessage;
    final GnauActivityListener listener;
}
