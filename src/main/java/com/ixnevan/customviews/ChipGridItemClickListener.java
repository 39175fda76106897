/*
 * Forwards a click to the owning GetChipGridItem's item-selected callback, passing the owner's
 * item as it is at click time.
 */
package com.ixnevan.customviews;

import android.view.View;

final class ChipGridItemClickListener implements View.OnClickListener
{
	final GetChipGridItem owner;

	ChipGridItemClickListener(final GetChipGridItem getchipgriditem)
	{
		owner = getchipgriditem;
	}

	@Override
	public final void onClick(final View view)
	{
		owner.itemSelectedCallback.onItemSelected(owner.item);
	}
}
