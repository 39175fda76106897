package com.ixnevan.games.songbai;

import com.ixnevan.utils.ChainedException;

/**
 * Runnable run after dealing: it clears cards, runs the first turn's ring from its start, processes
 * the stored turn state, and wakes one waiter on the activity lock.
 */
final class RoundResultTask implements Runnable {
    final RoundStartCallback parent;

    RoundResultTask(RoundStartCallback roundStartCallback) {
        this.parent = roundStartCallback;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.cardController.resetCards();
        this.parent.parent.activity.cardController.hideCenterCard();
        try {
            this.parent.parent.activity.showTurnProgress();
            this.parent.parent.activity.processTurnAction(this.parent.parent.activity.currentTurn, this.parent.parent.activity.pendingText, this.parent.parent.activity.startTime, this.parent.parent.activity.deadline);
        } catch (ChainedException e1) {
            e1.printStackTrace();
        }
        // Notify runs even when processing fails, so the waiting thread resumes.
        synchronized (this.parent.parent.activity.lock) {
            this.parent.parent.activity.lock.notify();
        }
    }
}
