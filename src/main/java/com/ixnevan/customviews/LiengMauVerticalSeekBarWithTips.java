package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.malaysia.developing.R;

/**
 * The raise bar of VerticalSeekBarWithTips with the lieng/mau binh listeners: the tip shows the
 * amount with a "$" sign.
 */
public class LiengMauVerticalSeekBarWithTips extends VerticalSeekBarWithTips
{
	public LiengMauVerticalSeekBarWithTips(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void initViews()
	{
		// The base builds the views and sets its listeners first; this bar's listeners must come
		// after that to replace them.
		super.initViews();
		// The listeners set by the base are replaced by this bar's.
		seekBar.setOnSeekBarChangeListener(new LiengMauSeekBarListener(this));
		((ImageButton) findViewById(R.id.raise_bar_minus_btn)).setOnClickListener(new LiengMauMinusClickListener(this));
		((ImageButton) findViewById(R.id.raise_bar_plus_btn)).setOnClickListener(new LiengMauPlusClickListener(this));
		// Each toggle's listener gets the index of its quick-bet button.
		for (int i = 0; i < quickBetButtonIds.length; i++) {
			((ToggleButton) findViewById(quickBetButtonIds[i]))
					.setOnCheckedChangeListener(new LiengMauToggleListener(this, i));
		}
	}
}
