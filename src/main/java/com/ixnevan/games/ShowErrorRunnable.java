/*
 * Shows an error message from GameCallback as a long message on the activity; GameCallback posts
 * it to the UI thread.
 */
package com.ixnevan.games;

final class ShowErrorRunnable implements Runnable {
    final GameCallback parent;
    final String message;
    
    ShowErrorRunnable(final GameCallback parent, final String message) {
        this.parent = parent;
        this.message = message;
    }
    
    @Override
    public final void run() {
        this.parent.activity.showLongMessage(this.message);
    }
}
