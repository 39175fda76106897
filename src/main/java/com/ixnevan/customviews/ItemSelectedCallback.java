/*
 * Receives the BaseItem picked by a grid item click, as ChipGridItemClickListener calls it.
 */
package com.ixnevan.customviews;

import com.ixnevan.object.BaseItem;

public interface ItemSelectedCallback
{
	public abstract void onItemSelected(BaseItem item);

}
