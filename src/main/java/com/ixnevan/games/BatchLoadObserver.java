package com.ixnevan.games;

import java.util.Observable;
import java.util.Observer;

/**
 * Told when a help image has been downloaded; the last one shows the help button.
 */
final class BatchLoadObserver implements Observer {
    final BatchLoadRunnable parent;

    BatchLoadObserver(final BatchLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void update(final Observable observable, final Object data) {
        // Only the runnable holding the last index shows the button; it does not wait for earlier
        // downloads. The update is moved to the UI thread.
        if (this.parent.index == this.parent.array.length() - 1) {
            this.parent.activity.runOnUiThread(new BatchDoneRunnable(this.parent));
        }
    }
}
