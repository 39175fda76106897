package com.ixnevan.account;

/**
 * Shows the redeem history's error state on the UI thread when a history request is refused.
 */
final class HistoryErrorRunnable implements Runnable {
    final RedeemHistoryActivity activity;

    HistoryErrorRunnable(RedeemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showErrorState();
    }
}
