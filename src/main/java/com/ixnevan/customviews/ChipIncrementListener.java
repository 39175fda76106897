package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the slider up one blind step of 20 progress units.
 */
final class ChipIncrementListener implements View.OnClickListener {
  final BuyChipDialogBuilder builder;

  ChipIncrementListener(BuyChipDialogBuilder builder) {
    this.builder = builder;
  }

  public final void onClick(View v) {
    long s = builder.seekBar.getProgress();
    builder.seekBar.setProgress((int) (s + 20L));
  }
}
