/*
 * Runnable that places the tip text above the buy-chip seek bar's thumb, using the same layout
 * math as BuyChipSeekListener. create() posts it through the tip text, so it runs after create()
 * returns, once the bar can have been measured. An unmeasured bar has width 0, which would put the
 * tip at the left edge.
 */
package com.ixnevan.customviews;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.malaysia.developing.R;

final class SliderLayoutSync implements Runnable {
  final BuyChipDialogBuilder builder;

  SliderLayoutSync(BuyChipDialogBuilder builder) {
    this.builder = builder;
  }

  public final void run() {
    int progress = this.builder.seekBar.getProgress();
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.ABOVE, R.id.layout_seekbar);
    lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_seekbar);
    if (this.builder.thumbDrawable == null) {
      this.builder.thumbDrawable = this.builder.context.getResources().getDrawable(
          R.drawable.buy_chip_slider_thumb);
    }
    int thumbSize = this.builder.thumbDrawable.getIntrinsicWidth()
        - (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.builder.context
            .getResources().getDisplayMetrics());
    // A zero range is pinned at 1 of 1 and disabled to avoid dividing by zero. progress was read
    // as 0 beforehand, so the tip stays at the left.
    if (this.builder.seekBar.getMax() == 0) {
      this.builder.seekBar.setMax(1);
      this.builder.seekBar.setProgress(1);
      this.builder.seekBar.setEnabled(false);
    }
    lp.setMargins((this.builder.seekBar.getMeasuredWidth() - thumbSize)
            * progress / this.builder.seekBar.getMax(), 0, 0,
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            -5.0F, this.builder.context.getResources()
                .getDisplayMetrics()));
    this.builder.tipText.setLayoutParams(lp);
  }
}
