/*
 * Re-enables the lock button after a failed request; the icon is unlock for selected index 0 and
 * lock otherwise, and since onFailure does not flip the index the earlier icon returns.
 */
package com.ixnevan.games.songbai;

import com.malaysia.developing.R;

final class EnableButtonRunnable implements Runnable {
    EnableButtonRunnable(ButtonStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.cardListener.activity.lockButton.setEnabled(true);
        this.listener.cardListener.activity.lockButton.setImageResource(this.listener.cardListener.activity.selectedIndex == 0?R.drawable.gameiconunlock:R.drawable.gameiconlock);
    }

    final ButtonStateListener listener;
}
