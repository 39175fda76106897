package com.ixnevan.customviews;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevan.object.BaseItem;
import com.malaysia.developing.R;

/**
 * Cell of the buy-chip grid: the item's image (its order is a drawable id) over its text and
 * chips; a tap hands its item to the selection callback.
 */
public final class GetChipGridItem extends FrameLayout
{
	BaseItem item;

	ItemSelectedCallback itemSelectedCallback;

	private final TextView label;

	public GetChipGridItem(final Context context)
	{
		super(context);
		// The label fills the cell and takes touches itself, so cell and label both carry the same
		// listener.
		setOnClickListener(new ChipGridItemClickListener(this));
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		// room round the text, so a cell's text does not run into the next cell's
		final int padding = getResources().getDimensionPixelOffset(R.dimen.dimen5);
		label.setPadding(padding, padding, padding, padding);
		label.setOnClickListener(new ChipGridItemClickListener(this));
		addView(label);
	}

	public final void setItem(final BaseItem item, final ItemSelectedCallback callback)
	{
		this.item = item;
		this.itemSelectedCallback = callback;
		String chips = item.getChipsText();
		// The chips line is left out when the item has no chips text, e.g. "Gold pack" alone
		// instead of "Gold pack\n10,000".
		label.setText(chips.length() == 0 ? item.getDisplayText() : item.getDisplayText() + "\n" + chips);
		// Order 0 means no image; a drawable set earlier is then left in place.
		if (item.getOrder() != 0)
			label.setCompoundDrawablesWithIntrinsicBounds(0, item.getOrder(), 0, 0);
	}
}
