package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.GnauSeatListener;

/**
 * Holds the activity for seat events; no methods are overridden here.
 */
final class GnauSeatCallback implements GnauSeatListener {
    GnauSeatCallback(GnauActivity activity) {
        this.activity = activity;
    }

    final GnauActivity activity;
}
