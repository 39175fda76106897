/*
 * Reports a click on the view it is attached to by calling the controls' listener with action code
 * 100 and the controls' current selectedBet.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

final class BetClickListener implements View.OnClickListener {
    final GameActionControlsLongHo controls;

    BetClickListener(GameActionControlsLongHo controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        int newState = 100;
        this.controls.listener.onAction(newState, this.controls.selectedBet);
    }
}
