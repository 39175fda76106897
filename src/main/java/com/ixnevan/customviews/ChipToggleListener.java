/*
 * Keeps one preset toggle checked at a time. Checking one makes its amount the chosen chips and
 * moves the seek bar to match.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

final class ChipToggleListener implements CompoundButton.OnCheckedChangeListener {
  final BuyChipDialogBuilder builder;
  final long chips;
  final int index;

  ChipToggleListener(BuyChipDialogBuilder builder, long chips, int index) {
    this.builder = builder;
    this.chips = chips;
    this.index = index;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (builder.selectedToggle != null) {
      builder.selectedToggle.setChecked(false);
    }
    if (isChecked) {
      builder.selectedToggle = (ToggleButton) buttonView;
      builder.selectedChips = chips;
      // Progress is 20 per blind above the minimum: preset 40000, minimum 1000 and blind 1000 give
      // 39 × 20 = 780.
      int sp = (int) ((index * builder.presetStep - builder.minChips) / builder.blindUnit * 20L);
      builder.seekBar.setProgress(sp);
    } else {
      builder.selectedToggle = null;
    }
  }
}
