package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.malaysia.developing.R;

/**
 * An image view denoting the connection quality.
 * The shown level depends on the ping average
 * @see #updateLevel(long)
 */
public class SignalLevel extends ImageView {
    public SignalLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateLevel(1000);
	}
    public SignalLevel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateLevel(1000);
	}
    
	/**
	 * Thresholds are inclusive lower bounds. Example: 999 shows level 3, 1000 shows level 2, 3000
	 * shows level 1 and 6000 or more shows level 0. The constructors start at 1000, which is level
	 * 2.
	 */
	public final void updateLevel(long pingAverage) {
		if (pingAverage >= 6000)
			setImageResource(R.drawable.signal_level_0);
		else if (pingAverage >= 3000)
			setImageResource(R.drawable.signal_level_1);
		else if (pingAverage >= 1000)
			setImageResource(R.drawable.signal_level_2);
		else
			setImageResource(R.drawable.signal_level_3);
	}
}
