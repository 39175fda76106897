package com.ixnevan.customviews.popup;

import android.view.View;

/**
 * A row of a PopupMenu: closes the menu and tells the menu's listener, if one is set, the row's
 * position.
 */
final class PopupRowClickListener implements View.OnClickListener
{
	final PopupMenu menu;

	private final int position;

	PopupRowClickListener(final PopupMenu menu, final int position)
	{
		this.menu = menu;
		this.position = position;
	}

	@Override
	public final void onClick(final View view)
	{
		// The window closes before the listener runs, so a listener that opens the menu again is
		// not undone.
		menu.window.dismiss();
		if (menu.itemClickListener != null) {
			menu.itemClickListener.onItemClick(position);
		}
	}
}
