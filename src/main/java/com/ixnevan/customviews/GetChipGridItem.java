package com.ixnevan.customviews;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixnevan.object.BaseItem;

/**
 * Cell of the buy-chip grid: a tap hands its item to the selection callback.
 */
public final class GetChipGridItem extends FrameLayout
{
	BaseItem item;

	ItemSelectedCallback itemSelectedCallback;

	public GetChipGridItem(final Context context)
	{
		super(context);
		setOnClickListener(new ChipGridItemClickListener(this));
	}
}
