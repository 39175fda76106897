package com.custom.attrs;

import com.malaysia.developing.R;

/**
 * The custom attributes that the views read by index (res/values/attrs.xml).
 */
public final class Styleable {
	public static final int[] customView = R.styleable.customView;
}
