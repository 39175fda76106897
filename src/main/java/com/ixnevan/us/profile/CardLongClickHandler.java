/*
 * Any click on the view it is attached to dismisses the profile panel it holds.
 */
package com.ixnevan.us.profile;

import android.view.View;

/**
 * The panel's close button.
 */
final class CardLongClickHandler implements View.OnClickListener {
	final ProfilePanelNew panel;

	CardLongClickHandler(ProfilePanelNew panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		this.panel.dismiss();
	}
}
