package com.seekbar.attrs;

import com.malaysia.developing.R;

/**
 * The attributes that the vertical seek bar reads by index (res/values/attrs.xml): SeekBar 0
 * android:thumb, 1 android:thumbOffset; Theme 0 android:disabledAlpha.
 */
public final class Styleable {
	public static final int[] SeekBar = R.styleable.AbsVerticalSeekBar;
	public static final int[] Theme = R.styleable.AbsVerticalSeekBarTheme;
}
