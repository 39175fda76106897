/*
 * Completion handler for Lieng dealing. It shows the last non-empty message collected by
 * RoundStartTask and then posts a RoundResultTask on the activity's handler, which processes the
 * stored turn state.
 */
package com.ixnevan.games.songbai;

final class RoundStartCallback implements CardLongClickHandler {
    final RoundStartTask parent;
    final String lastSummary;

    RoundStartCallback(RoundStartTask task, final String summary) {
        this.parent = task;
        this.lastSummary = summary;
    }

    @Override
    public final void onComplete() {
        this.parent.activity.showHelpMessage(lastSummary);
        this.parent.activity.handler.post(new RoundResultTask(this));
    }
}
