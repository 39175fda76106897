package com.custom.attrs;

import com.malaysia.developing.R;

/**
 * The custom attributes that the views read by index (res/values/attrs.xml, customView; the card
 * rows read 2 layoutMode).
 */
public final class Styleable {
	public static final int[] customView = R.styleable.customView;
	public static final int[] ARRAY_CARD_ATTRS = R.styleable.customView;
}
