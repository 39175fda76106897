package com.ixnevan.customviews;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixnevan.object.NavigationTarget;

/**
 * Tile of the home gallery: a tap hands its navigation target to the selection callback.
 */
public final class HomeGalleryItemView extends FrameLayout
{
	/**
	 * Set after construction; the click listener reaches this view rather than a fixed target.
	 */
	NavigationTarget navigationTarget;

	ObjectSelectedCallback objectSelectedCallback;

	public HomeGalleryItemView(final Context context)
	{
		super(context);
		setOnClickListener(new HomeGalleryClickListener(this));
	}
}
