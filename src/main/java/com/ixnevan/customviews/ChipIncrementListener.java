package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the slider up one blind step of 20 progress units, and the chosen chips with it.
 */
final class ChipIncrementListener implements View.OnClickListener {
  final BuyChipDialogBuilder builder;

  ChipIncrementListener(BuyChipDialogBuilder builder) {
    this.builder = builder;
  }

  public final void onClick(View v) {
    int progress = Math.min(builder.seekBar.getMax(), builder.seekBar.getProgress() + 20);
    // Set before setProgress, since the seek listener only recomputes the chips for a drag.
    builder.selectedChips = builder.chipsAt(progress);
    builder.seekBar.setProgress(progress);
  }
}
