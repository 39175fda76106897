/*
 * Observer for a ProfilePanel: each notification posts an AvatarBitmapUpdater carrying the data to
 * the avatar view, so the update runs on the UI thread.
 */
package com.ixnevan.customviews;

import java.util.Observable;
import java.util.Observer;

final class ProfilePanelObserver implements Observer
{
	final ProfilePanel owner;

	ProfilePanelObserver(final ProfilePanel panel)
	{
		owner = panel;
	}

	@Override
	public final void update(final Observable observable, final Object data)
	{
		owner.avatarView.post(new AvatarBitmapUpdater(this, data));
	}
}
