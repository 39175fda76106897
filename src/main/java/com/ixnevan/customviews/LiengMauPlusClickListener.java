/*
 * Plus button handler: it raises the owner's seek bar by one progressScale unit; SeekBar clamps at
 * its max, so repeated taps stop at the top.
 */
package com.ixnevan.customviews;

import android.view.View;

final class LiengMauPlusClickListener implements android.view.View.OnClickListener
{

	final LiengMauVerticalSeekBarWithTips owner;

	LiengMauPlusClickListener(LiengMauVerticalSeekBarWithTips verticalseekbarwithtips)
	{
		owner = verticalseekbarwithtips;
	}

	@Override
	public final void onClick(View v)
	{
		long l = owner.seekBar.getProgress();
		owner.seekBar.setProgress((int) (l + owner.progressScale));
	}
}
