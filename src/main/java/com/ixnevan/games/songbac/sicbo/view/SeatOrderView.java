/*
 * Layout base that reads a seat order integer from the customView styleable (index 0, default 0)
 * into seatOrder for subclasses, recycling the attribute array in finally.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.malaysia.developing.R;

public abstract class SeatOrderView extends RelativeLayout
{
	protected int seatOrder;

	public SeatOrderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.customView, 0, 0);

		try
		{
			this.seatOrder = a.getInteger(0, 0);
		}
		finally
		{
			a.recycle();
		}
	}

}
