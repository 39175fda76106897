package com.ixnevan.utils.camera.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One crop app offered in the chooser: its label, its icon and the crop intent aimed at it.
 */
public final class CropOption {
	/**
	 * Public fields, filled in by whoever builds the chooser list.
	 */
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
