package com.ixnevan.customviews.pager;

import android.content.Context;
import android.widget.GridLayout;

import com.ixnevan.customviews.GetChipGridItem;
import com.ixnevan.customviews.ItemSelectedCallback;
import com.ixnevan.object.BaseItem;

import java.util.List;

/**
 * One page of the buy-chips pager: up to eight tiles in four columns; a tapped tile goes to the
 * page's callback.
 */
public final class ChipPage extends GridLayout {
	final ItemSelectedCallback callback;

	public ChipPage(Context context, ItemSelectedCallback callback) {
		super(context);
		this.callback = callback;
		// Four columns, so tiles wrap after every fourth: eight tiles make two full rows.
		setColumnCount(4);
	}

	public final void setItems(List<? extends BaseItem> items) {
		// Tiles from an earlier call are dropped first, so the page shows exactly the given list;
		// an empty list leaves it blank.
		removeAllViews();
		for (BaseItem item : items) {
			GetChipGridItem tile = new GetChipGridItem(getContext());
			tile.setItem(item, callback);
			addView(tile);
		}
	}
}
