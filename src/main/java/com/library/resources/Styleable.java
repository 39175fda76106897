package com.library.resources;

import com.malaysia.developing.R;

/**
 * The custom attributes that the panels read by index (res/values/attrs.xml): index 11 is the
 * panel's background.
 */
public final class Styleable {
	public static final int[] UserCashPanel = R.styleable.customView;
}
