package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the slider down one blind step of 20 progress units.
 */
final class ChipDecrementListener implements View.OnClickListener {
  final BuyChipDialogBuilder builder;

  ChipDecrementListener(BuyChipDialogBuilder builder) {
    this.builder = builder;
  }

  public final void onClick(View v) {
    long s = builder.seekBar.getProgress();
    builder.seekBar.setProgress((int) (s - 20L));
  }
}
