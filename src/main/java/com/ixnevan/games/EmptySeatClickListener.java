package com.ixnevan.games;

import android.view.View;

/**
 * Sits the user down at the empty place whose button was tapped.
 */
final class EmptySeatClickListener implements View.OnClickListener {
    final GameActivity activity;
    final int position;

    EmptySeatClickListener(final GameActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The position is the place index the button was given in addSeatView.
        this.activity.selectSeat(this.position);
    }
}
