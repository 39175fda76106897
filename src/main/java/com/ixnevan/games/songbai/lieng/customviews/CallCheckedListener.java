/*
 * Handles a click on the call button. When the click leaves the button checked, every other action
 * button is deselected and the listener is told that action 102 is highlighted; otherwise nothing
 * happens.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class CallCheckedListener implements View.OnClickListener {
    final GameActionControlsLieng controls;

    CallCheckedListener(GameActionControlsLieng gameactioncontrolslieng) {
        controls = gameactioncontrolslieng;
    }

    @Override
    public final void onClick(View view) {
        // Only a click that leaves the button checked is reported.
        if (controls.callButton.isChecked()) {
            try {
                if (false) {
                    throw (ChainedException) null;
                }
                controls.deselectAllExcept(controls.callButton);
                controls.listener.onActionHighlighted(102);
            } catch (ChainedException chainedexception) {
                // A ChainedException is logged under this class name instead of escaping the click
                // handler.
                Logger.logException(getClass().getName(), (new StringBuilder(
                        "Error@mFold:")).append(chainedexception.getMessage())
                        .toString(), chainedexception);
            }
        }
    }
}
