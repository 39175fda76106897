/*
 * Click handler that turns off the ready button of the controls it holds, then reports action 0
 * with value 0 to their listener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

final class ActionButtonListener implements View.OnClickListener
{

    final GameActionControlsMauBinh controls;

    ActionButtonListener(GameActionControlsMauBinh gameactioncontrolsmaubinh)
    {
        controls = gameactioncontrolsmaubinh;
    }

    @Override
    public final void onClick(View view)
    {
		// Disabled before notifying, so further taps on this button send no more clicks.
		controls.readyButton.setEnabled(false);
		controls.listener.onAction(0, 0L);
    }
}
