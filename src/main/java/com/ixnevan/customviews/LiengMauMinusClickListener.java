/*
 * Minus button handler: it lowers the owner's seek bar by one progressScale unit (one bet step);
 * SeekBar clamps results below zero to zero.
 */
package com.ixnevan.customviews;

import android.view.View;

final class LiengMauMinusClickListener implements android.view.View.OnClickListener
{

	final LiengMauVerticalSeekBarWithTips owner;

	LiengMauMinusClickListener(LiengMauVerticalSeekBarWithTips verticalseekbarwithtips)
	{
		owner = verticalseekbarwithtips;
	}

	@Override
	public final void onClick(View view)
	{
		long l = owner.seekBar.getProgress();
		owner.seekBar.setProgress((int) (l - owner.progressScale));
	}
}
