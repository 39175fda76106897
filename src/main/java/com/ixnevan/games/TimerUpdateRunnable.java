/*
 * Passes a time value to the activity's signal level indicator, and does nothing when that
 * indicator has not been set.
 */
package com.ixnevan.games;

final class TimerUpdateRunnable implements Runnable {
    final GameActivity activity;
    final long time;
    
    TimerUpdateRunnable(final GameActivity activity, final long time) {
        this.activity = activity;
        this.time = time;
    }
    
    @Override
    public final void run() {
        if (this.activity.signalLevel != null) {
            this.activity.signalLevel.updateLevel(this.time);
        }
    }
}
