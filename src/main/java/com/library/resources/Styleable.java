package com.library.resources;

import com.malaysia.developing.R;

/**
 * The custom attributes that the panels and seats read by index (res/values/attrs.xml): index 11
 * of customView is the panel's background, index 0 of seat the seat's layout.
 */
public final class Styleable {
	public static final int[] UserCashPanel = R.styleable.customView;
	public static final int[] seat = R.styleable.seat;
}
