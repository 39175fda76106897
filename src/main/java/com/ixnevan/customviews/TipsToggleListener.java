/*
 * Keeps one raise toggle checked at a time and moves the tips seek bar to that toggle's amount,
 * which TipsSeekBarListener then displays.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.malaysia.developing.R;

final class TipsToggleListener implements CompoundButton.OnCheckedChangeListener {
  final VerticalSeekBarWithTips tips;
  final int index;

  TipsToggleListener(VerticalSeekBarWithTips tips, int index) {
    this.tips = tips;
    this.index = index;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (tips.selectedButton != null) {
      tips.selectedButton.setChecked(false);
    }
    if (isChecked) {
      tips.selectedButton = (ToggleButton) buttonView;
      int progress = 0;
      // Index 0 takes the maximum and index 1 the pot amount. Other indexes take a multiple of
      // minChip, except the min button, which stays at progress 0.
      if (index == 0)
        progress = tips.seekBar.getMax();
      else {
        if (index == 1) {
          progress = (int) ((tips.potAmount - tips.minChip) / tips.bigBlind * tips
              .progressScale);
        } else {
          if (tips.quickBetButtonIds[index] != R.id.raise_bar_min_btn) {
            // Example: index 2, minChip 1000, bigBlind 1000 and progressScale 20 give (3000 −
            // 1000) / 1000 × 20 = 40.
            progress = (int) ((tips.minChip * (5 - index) - tips.minChip) / tips.bigBlind * tips
                .progressScale);
          }
        }
      }
      tips.seekBar.setProgress(progress);
    } else {
      tips.selectedButton = null;
    }
  }
}
