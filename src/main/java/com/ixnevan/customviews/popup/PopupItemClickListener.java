package com.ixnevan.customviews.popup;

/**
 * Told of the position of the row picked in a PopupMenu.
 */
public interface PopupItemClickListener
{
	/**
	 * Position counts rows from zero in the order they were added.
	 */
	public abstract void onItemClick(int position);
}
