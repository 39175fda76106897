/*
 * Seek-bar listener for VerticalSeekBarWithTips. On every progress change, whether from a drag or
 * from code, it shows the cash for that progress in the tip text and moves the tip with the thumb.
 */
package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.NumberFormatter;

final class TipsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final VerticalSeekBarWithTips tips;

  TipsSeekBarListener(VerticalSeekBarWithTips tips) {
    this.tips = tips;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    tips.tipText.setText(new StringBuilder().append(NumberFormatter.formatDefault(tips
        .getCashForProgress(progress))).toString());
    tips.updateTipPosition(progress);
  }

  public final void onStartTrackingTouch(SeekBar seekBar) {}

  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
