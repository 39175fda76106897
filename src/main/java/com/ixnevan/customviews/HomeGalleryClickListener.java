/*
 * Forwards a click on a home gallery item to its owner's object-selected callback, passing the
 * owner's navigation target.
 */
package com.ixnevan.customviews;

import android.view.View;

final class HomeGalleryClickListener implements View.OnClickListener
{

	final HomeGalleryItemView owner;

	HomeGalleryClickListener(final HomeGalleryItemView homegalleryitemview)
	{
		owner = homegalleryitemview;
	}

	@Override
	public final void onClick(final View view)
	{
		owner.objectSelectedCallback.onObjectSelected(owner.navigationTarget);
	}
}
