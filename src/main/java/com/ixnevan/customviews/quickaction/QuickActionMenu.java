package com.ixnevan.customviews.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A small popup menu shown under a view: a column of buttons, one per item, each of the width
 * given when it was added. Add the items, build, then show.
 */
public final class QuickActionMenu {
	final Context context;
	final ArrayList<QuickActionItem> items = new ArrayList<QuickActionItem>();
	private final ArrayList<Integer> widths = new ArrayList<Integer>();
	OnActionItemClickListener listener;
	private PopupWindow popup;

	public QuickActionMenu(Context context) {
		this.context = context;
	}

	/**
	 * items and widths grow together: one index gives an item and its width.
	 */
	public final void addActionItem(QuickActionItem item, int width) {
		items.add(item);
		widths.add(width);
	}

	public final void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/** Makes the popup from the items added so far. */
	public final void build() {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < items.size(); i++) {
			Button button = new Button(context);
			button.setText(items.get(i).title);
			button.setOnClickListener(new ActionItemClickListener(this, i));
			column.addView(button, new LinearLayout.LayoutParams(widths.get(i), ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Each call makes a new window; items added later show only after build runs again.
		popup = new PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With a background set, a touch outside closes the popup.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
	}

	public final void show(View anchor) {
		// Call build first: until then there is no popup to show.
		popup.showAsDropDown(anchor);
	}

	public final void dismiss() {
		popup.dismiss();
	}
}
