/*
 * Quick-bet toggle handler for one button index. Checking a button unchecks the previous
 * selection, records this one and moves the seek bar to a preset; unchecking clears the selection.
 * Index 0 jumps to the maximum, and index 1 sets steps from the pot above the minimum chip.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

final class LiengMauToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final int index;

	final LiengMauVerticalSeekBarWithTips owner;

	LiengMauToggleListener(LiengMauVerticalSeekBarWithTips verticalseekbarwithtips, int i)
	{
		owner = verticalseekbarwithtips;
		index = i;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean flag)
	{
		int i = 0;
		if (owner.selectedButton != null) {
			owner.selectedButton.setChecked(false);
		}
		if (flag) {
			owner.selectedButton = (ToggleButton) button;
			if (index == 0) {
				i = owner.seekBar.getMax();
			}
			else if (index == 1) {
				// Example: pot 500, minChip 100, bigBlind 50, progressScale 100 gives (400 / 50) *
				// 100 = 800.
				i = (int) ((owner.potAmount - owner.minChip) / owner.bigBlind * owner.progressScale);
			}
			else if (owner.quickBetButtonIds[index] != R.id.raise_bar_min_btn)
				i = (int) (((5 - index) * owner.minChip - owner.minChip) / owner.bigBlind * owner.progressScale);
			
			Logger.logDebug("VerticalSeekBar",
					"Set progress: progress: " + i + ", blind: " + owner.bigBlind + ", smooth: "
							+ owner.progressScale);
			owner.seekBar.setProgress(i);
		}
		else {
			owner.selectedButton = null;
		}
	}
}
