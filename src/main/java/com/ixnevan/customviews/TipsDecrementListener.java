/*
 * Moves the tips seek bar down one progressScale step; SeekBar clamps a result below zero to zero.
 */
package com.ixnevan.customviews;

import android.view.View;

final class TipsDecrementListener implements View.OnClickListener {
  final VerticalSeekBarWithTips tips;

  TipsDecrementListener(VerticalSeekBarWithTips tips) {
    this.tips = tips;
  }

  public final void onClick(View v) {
    long s = tips.seekBar.getProgress();
    tips.seekBar.setProgress((int) (s - tips.progressScale));
  }
}
