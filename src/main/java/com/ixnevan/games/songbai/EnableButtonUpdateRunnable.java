/*
 * Re-enables the lock button after a successful request, sets the icon for the already flipped
 * selected index, and then opens a loading dialog with the reply text.
 */
package com.ixnevan.games.songbai;

import com.malaysia.developing.R;

final class EnableButtonUpdateRunnable implements Runnable {
    EnableButtonUpdateRunnable(ButtonStateListener listener, String result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        this.listener.cardListener.activity.lockButton.setEnabled(true);
        this.listener.cardListener.activity.lockButton.setImageResource(this.listener.cardListener.activity.selectedIndex == 0?R.drawable.gameiconunlock:R.drawable.gameiconlock);
        // result is the first string of the reply's "ok" array, read in ButtonStateListener.
        this.listener.cardListener.activity.createLoadingDialog(this.result);
    }

    final String result;
    final ButtonStateListener listener;
}
