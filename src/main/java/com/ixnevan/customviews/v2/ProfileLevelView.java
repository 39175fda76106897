package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The level bar of the profile panel (layout dialog_profile_new, id profile_chip_level); the
 * panel only shows or hides it.
 */
public class ProfileLevelView extends View {

	public ProfileLevelView(Context context) {
		super(context);
	}

	/**
	 * This is the constructor that layout inflation calls.
	 */
	public ProfileLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
