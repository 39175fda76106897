package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

/** Tiger holder: bets the selected chip on the tiger (key "2"). */
final class TigerBetClickListener implements View.OnClickListener {
    final GameActionControlsLongHo controls;

    TigerBetClickListener(GameActionControlsLongHo controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // The tiger's action, next to 101 for the draw and 103 for reset.
        this.controls.listener.onAction(102, this.controls.selectedBet);
    }
}
