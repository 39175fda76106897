/*
 * Switches the help dialog to its tutorial page when the tutorial tab is tapped.
 */
package com.ixnevan.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Help dialog's tutorial tab: shows the tutorial page and marks the tab.
 */
final class FacebookHelper implements View.OnClickListener {
	final RelativeLayout content;
	final View page;
	final TextView[] otherTabs;
	final TextView tutorial;

	FacebookHelper(BaseActivity activity, RelativeLayout content, View page, TextView guide, TextView feedback, TextView about,
			TextView tutorial) {
		this.content = content;
		this.page = page;
		// The three other tab labels go to TabSelectAbout.show together with the tutorial label
		// and its page.
		this.otherTabs = new TextView[] { guide, feedback, about };
		this.tutorial = tutorial;
	}

	@Override
	public final void onClick(View view) {
		TabSelectAbout.show(this.content, this.page, this.tutorial, this.otherTabs);
	}
}
