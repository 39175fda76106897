/*
 * Counts down from a given time in one-second steps and posts each tick, and the finish, as
 * runnables to the owning TimeCounterMessage's handler.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.os.CountDownTimer;

final class CountdownTicker extends CountDownTimer
{

    final TimeCounterMessage owner;

    CountdownTicker(TimeCounterMessage activity, long millisInFuture)
    {
        // 1000 ms tick interval.
        super(millisInFuture, 1000);
        owner = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        owner.handler.post(new TimeTickRunnable(this, millisUntilFinished));
    }

    @Override
    public final void onFinish()
    {
        owner.handler.post(new TimeFinishRunnable(this));
    }
}
