/*
 * Seek-bar listener for the buy-chip dialog. A drag sets the builder's selectedChips through
 * chipsAt. Every change shows selectedChips in the tip text and moves the tip over the thumb,
 * using the same math as SliderLayoutSync.
 */
package com.ixnevan.customviews;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

final class BuyChipSeekListener
    implements SeekBar.OnSeekBarChangeListener {
  final BuyChipDialogBuilder builder;

  BuyChipSeekListener(BuyChipDialogBuilder buyChipDialogBuilder){
    builder = buyChipDialogBuilder;
  }

  public final void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
    // Only user drags change the chosen chips here; the toggles and the +/- buttons set them
    // before they move the bar.
    if (fromUser) {
      this.builder.selectedChips = this.builder.chipsAt(progress);
    }
    this.builder.tipText
        .setText(NumberFormatter.formatCompactText(this.builder.selectedChips));

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
    lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);
    // Loaded once and cached on the builder, where SliderLayoutSync reuses it.
    if (this.builder.thumbDrawable == null) {
      this.builder.thumbDrawable = this.builder.context.getResources().getDrawable(
          R.drawable.buy_chip_slider_thumb);
    }
    int thumbSize = this.builder.thumbDrawable.getIntrinsicWidth()
        - (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.builder.context
            .getResources().getDisplayMetrics());
    // A zero range would divide by zero below, so the bar is pinned at 1 of 1 and disabled. That
    // setProgress call re-enters this method with fromUser false.
    if (this.builder.seekBar.getMax() == 0) {
      this.builder.seekBar.setMax(1);
      this.builder.seekBar.setProgress(1);
      this.builder.seekBar.setEnabled(false);
    }
    // The left margin scales the width left beside the thumb by progress: 460 px free and progress
    // 50 of 100 give 230 px. The -5 dp bottom margin pulls the tip down toward the bar.
    lp.setMargins((this.builder.seekBar.getMeasuredWidth() - thumbSize)
            * progress / this.builder.seekBar.getMax(), 0, 0,
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            -5.0F, this.builder.context.getResources()
                .getDisplayMetrics()));
    this.builder.tipText.setLayoutParams(lp);
  }

  public final void onStartTrackingTouch(SeekBar s) {}

  public final void onStopTrackingTouch(SeekBar s) {}
}
