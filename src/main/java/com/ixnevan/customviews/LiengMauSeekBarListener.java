/*
 * Keeps the owner's tip label in step with the seek bar. On every progress change, whether from
 * the user or from code, it shows the cash for that progress with a dollar sign and moves the
 * label to match.
 */
package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.NumberFormatter;

final class LiengMauSeekBarListener implements SeekBar.OnSeekBarChangeListener
{

	final LiengMauVerticalSeekBarWithTips owner;

	LiengMauSeekBarListener(final LiengMauVerticalSeekBarWithTips seekbarwith3tips)
	{
		owner = seekbarwith3tips;
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar)
	{
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar)
	{
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser)
	{
		owner.tipText.setText("$" + NumberFormatter.formatDefault(owner.getCashForProgress(progress)));
		owner.updateTipPosition(progress);
	}
}
