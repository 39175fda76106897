/*
 * A RelativeLayout that only forwards its constructors to the base class, so it can appear in
 * layouts as its own type.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TimerCounterMessageGroup extends RelativeLayout {

	public TimerCounterMessageGroup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public TimerCounterMessageGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
