package com.app.attrs;

import com.malaysia.developing.R;

/**
 * The custom view attributes that the views read by index (res/values/attrs.xml, customView:
 * 3 text, 4 textRes; seat: 0 the seat's layout).
 */
public final class Styleable {
	public static final int[] CustomView = R.styleable.customView;
	public static final int[] seatAttrs = R.styleable.seat;
}
