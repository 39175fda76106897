package com.ixnevan.games;

/**
 * The help images are loaded: shows the help button.
 */
final class BatchDoneRunnable implements Runnable {
    final BatchLoadRunnable parent;

    BatchDoneRunnable(final BatchLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Runs ShowLoadingRunnable inline, since this is already posted to the UI thread.
        new ShowLoadingRunnable(this.parent.activity).run();
    }
}
