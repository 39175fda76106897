/*
 * Forwards a tap on the reset button to the controls' listener as action 103, with the selected
 * bet.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

/** Reset button: takes back the round's bets. */
final class ResetBetClickListener implements View.OnClickListener {
    final GameActionControlsLongHo controls;

    ResetBetClickListener(GameActionControlsLongHo controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        // 103 follows the codes of the sibling holders: 101 for the draw and 102 for the tiger.
        this.controls.listener.onAction(103, this.controls.selectedBet);
    }
}
