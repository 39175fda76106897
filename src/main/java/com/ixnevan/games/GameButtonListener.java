/*
 * Routes clicks on the table's common buttons to the game screen by view id: join asks for a seat
 * with -1, and chat, help and back call the matching screen methods. Any other id does nothing.
 */
package com.ixnevan.games;

import android.view.View;

import com.malaysia.developing.R;

/**
 * The table's common buttons: sit down, chat, help and leave.
 */
final class GameButtonListener implements View.OnClickListener {
    final GameActivity activity;

    GameButtonListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.button_join) {
            this.activity.selectSeat(-1);
        } else if (id == R.id.button_chat) {
            this.activity.openChat();
        } else if (id == R.id.buttonhelp) {
            this.activity.showHelp();
        } else if (id == R.id.button_back) {
            this.activity.confirmExit();
        }
    }
}
