package com.ixnevan.customviews.popup;

/**
 * An entry of a PopupMenu: its id and the title shown.
 */
public interface FilterOption
{
	/**
	 * The id tells entries apart; the title is the row's text.
	 */
	public abstract int getId();

	public abstract String getTitle();
}
