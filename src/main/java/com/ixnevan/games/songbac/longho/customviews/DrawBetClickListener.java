package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

/** Draw holder: bets the selected chip on a draw (key "1"); the dragon sends 100. */
final class DrawBetClickListener implements View.OnClickListener {
    final GameActionControlsLongHo controls;

    DrawBetClickListener(GameActionControlsLongHo controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // 101 sits between the dragon's 100 and the tiger's 102.
        this.controls.listener.onAction(101, this.controls.selectedBet);
    }
}
