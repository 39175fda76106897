package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;

final class GameActionClickListener
        implements View.OnClickListener
{
    final GameActionControlsPoker3Cards controls;

    GameActionClickListener(final GameActionControlsPoker3Cards controls) {
        this.controls = controls;
    }


    @Override
    public final void onClick(final View view)
    {
        // Sends action code 17 with the value 0. The controls must have listener set before
        // the first click.
        this.controls.listener.onAction(17, 0L);
    }
}
