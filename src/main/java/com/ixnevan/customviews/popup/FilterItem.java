package com.ixnevan.customviews.popup;

/**
 * Menu entry with an id, a title and its position in the menu.
 */
public final class FilterItem implements FilterOption
{
	private final int id;

	private final String title;

	private final int index;

	public FilterItem(final int id, final String title, final int index)
	{
		this.id = id;
		this.title = title;
		this.index = index;
	}

	@Override
	public final int getId()
	{
		return id;
	}

	@Override
	public final String getTitle()
	{
		return title;
	}

	/**
	 * The position given at construction; FilterOption exposes only the id and the title.
	 */
	public final int getIndex()
	{
		return index;
	}
}
