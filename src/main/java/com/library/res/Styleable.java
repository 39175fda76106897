package com.library.res;

import com.malaysia.developing.R;

/**
 * The custom attributes that the song bac seat reads by index (res/values/attrs.xml, seat: 0 the
 * seat's layout).
 */
public final class Styleable {
	public static final int[] SongBacSeat = R.styleable.seat;
}
