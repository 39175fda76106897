/*
 * Moves the tips seek bar up one progressScale step; SeekBar clamps a result above its maximum to
 * the maximum.
 */
package com.ixnevan.customviews;

import android.view.View;

final class TipsIncrementListener implements View.OnClickListener {
  final VerticalSeekBarWithTips tips;

  TipsIncrementListener(VerticalSeekBarWithTips tips) {
    this.tips = tips;
  }

  public final void onClick(View v) {
    long s = tips.seekBar.getProgress();
    tips.seekBar.setProgress((int) (s + tips.progressScale));
  }
}
