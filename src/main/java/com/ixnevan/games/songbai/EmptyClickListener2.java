/*
 * Click listener tied to a MauBinh activity whose onClick does nothing.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class EmptyClickListener2 implements View.OnClickListener {
    final MauBinhActivity activity;

    EmptyClickListener2(MauBinhActivity mauBinhActivity) {
        this.activity = mauBinhActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}
