/*
 * Re-enables the get-password button; ResetPassCallback posts it through the activity handler
 * after each reply.
 */
package com.ixnevan.account;

final class ResetPassEnableRunnable implements Runnable {
    final ResetPassCallback owner;

    ResetPassEnableRunnable(ResetPassCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.getPassButton.setEnabled(true);
    }
}
