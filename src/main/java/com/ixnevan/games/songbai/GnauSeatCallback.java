/*
 * Holds a reference to the Gnau activity as a SendCardCallback; it declares nothing beyond its
 * constructor and that field.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.gnau.customviews.SendCardCallback;

final class GnauSeatCallback implements SendCardCallback {
    GnauSeatCallback(GnauActivity activity) {
        this.activity = activity;
    }

    final GnauActivity activity;
}
