package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drop-down menu: a column of rows, one per FilterOption, in a popup window under an anchor view.
 */
public final class PopupMenu
{
	final Context context;

	private final ArrayList<FilterOption> items = new ArrayList<FilterOption>();

	private final LinearLayout rows;

	final PopupWindow window;

	private View anchor;

	PopupItemClickListener itemClickListener;

	public PopupMenu(final Context context)
	{
		this.context = context;
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		// The last argument makes the window focusable, so it takes touches and keys while open.
		window = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		init();
	}

	/**
	 * Gives the menu its dark background; with it a touch outside the menu closes it.
	 */
	public final void init()
	{
		window.setBackgroundDrawable(new ColorDrawable(0xEE222222));
		window.setOutsideTouchable(true);
	}

	public final int getItemCount()
	{
		return items.size();
	}

	/**
	 * Adds a row showing the option's title, width pixels wide.
	 */
	public final void addItem(final FilterOption option, final int width)
	{
		final TextView row = new TextView(context);
		row.setText(option.getTitle());
		row.setTextColor(Color.WHITE);
		row.setPadding(10, 10, 10, 10);
		// The position is taken before the add, so it equals the option's index in items; adding
		// first would shift every row by one.
		row.setOnClickListener(new PopupRowClickListener(this, items.size()));
		items.add(option);
		// Width in pixels; the height wraps the text plus the 10-pixel padding on each side.
		rows.addView(row, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Returns null for an index outside the menu.
	 */
	public final FilterOption getItem(final int index)
	{
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return items.get(index);
	}

	public final void clear()
	{
		// Items and rows are cleared together, so positions of new rows start again from zero.
		items.clear();
		rows.removeAllViews();
	}

	public final void setAnchor(final View anchor)
	{
		this.anchor = anchor;
	}

	/**
	 * Opens the menu under the anchor, which becomes the menu's anchor, or closes it when open.
	 */
	public final void toggle(final View anchor)
	{
		setAnchor(anchor);
		// With the menu open any call closes it, even with a different anchor; that anchor is
		// still kept for the next opening.
		if (window.isShowing()) {
			window.dismiss();
		}
		else {
			window.showAsDropDown(this.anchor);
		}
	}

	public final void setOnItemClickListener(final PopupItemClickListener listener)
	{
		itemClickListener = listener;
	}
}
