/*
 * Handles a click on the call-or-fold button. When the button ends up checked, the other action
 * buttons are cleared and the listener is told that action 100 is highlighted; an unchecked button
 * is ignored.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

final class CallFoldCheckListener implements View.OnClickListener {
    final GameActionControlsLieng controls;

    CallFoldCheckListener(GameActionControlsLieng gameactioncontrolslieng) {
        controls = gameactioncontrolslieng;
    }

    @Override
    public final void onClick(View view) {
        if (controls.callFoldButton.isChecked()) {
            try {
                if (false) {
                    throw (ChainedException) null;
                }
                // The other buttons are deselected before the listener is notified, so only this
                // button is selected when the highlight is reported.
                controls.deselectAllExcept(controls.callFoldButton);
                controls.listener.onActionHighlighted(100);
            } catch (ChainedException chainedexception) {
                Logger.logException(getClass().getName(), (new StringBuilder(
                        "Error@mFold:")).append(chainedexception.getMessage())
                        .toString(), chainedexception);
            }
        }
    }
}
