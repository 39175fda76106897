package com.ixnevan.customviews.quickaction;

import android.view.View;

/**
 * Click on one entry's view: passes its position and action id to the menu's listener.
 */
final class ActionItemClickListener implements View.OnClickListener {
	final QuickActionMenu menu;
	final int position;

	ActionItemClickListener(QuickActionMenu menu, int position) {
		this.menu = menu;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (this.menu.listener != null) {
			// The popup stays open; call dismiss from the listener. The position must still index
			// items.
			this.menu.listener.onItemClick(this.menu, this.position, this.menu.items.get(this.position).actionId);
		}
	}
}
