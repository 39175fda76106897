package com.app.res;

import com.malaysia.developing.R;

/**
 * The custom attributes that the seats, the action panels and the sicbo cells read by index
 * (res/values/attrs.xml): seat 0 the seat's layout, actionControls 0 the panel's layout,
 * customView 0 seatOrder, cell 1 label and 2 position.
 */
public final class Styleable {
	public static final int[] SEAT = R.styleable.seat;
	public static final int[] attrs = R.styleable.seat;
	public static final int[] actionControls = R.styleable.actionControls;
	public static final int[] seatOrderView = R.styleable.customView;
	public static final int[] cell = R.styleable.cell;
}
