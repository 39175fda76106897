/*
 * Receives the NavigationTarget of a clicked home gallery item, as HomeGalleryClickListener calls
 * it.
 */
package com.ixnevan.customviews;

import com.ixnevan.object.NavigationTarget;

public interface ObjectSelectedCallback
{

	public abstract void onObjectSelected(final NavigationTarget obj);
}
