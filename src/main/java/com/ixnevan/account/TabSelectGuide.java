/*
 * A click first switches the content area to the guide page and marks the guide tab through
 * TabSelectAbout.show. It then calls GnauListener.showGuide, which fills the guide's scroll view
 * from the adapter with the stored padding. Only the guide tab needs this second step after the
 * page swap.
 */
package com.ixnevan.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.us.adapter.HelpGuideAdapter;

/**
 * Help dialog's guide tab: shows the guide page with the first topic selected and marks the tab.
 */
final class TabSelectGuide implements View.OnClickListener {
	final BaseActivity activity;
	final RelativeLayout content;
	final View page;
	final TextView guide;
	final TextView[] otherTabs;
	final ScrollView guideContent;
	final HelpGuideAdapter adapter;
	final int padding;

	TabSelectGuide(BaseActivity activity, RelativeLayout content, View page, TextView guide, TextView feedback, TextView about,
			TextView tutorial, ScrollView guideContent, HelpGuideAdapter adapter, int padding) {
		this.activity = activity;
		this.content = content;
		this.page = page;
		this.guide = guide;
		this.otherTabs = new TextView[] { feedback, about, tutorial };
		this.guideContent = guideContent;
		this.adapter = adapter;
		this.padding = padding;
	}

	@Override
	public final void onClick(View view) {
		TabSelectAbout.show(this.content, this.page, this.guide, this.otherTabs);
		// The last argument, 0, is the topic index, so opening this tab always starts at the first
		// topic.
		GnauListener.showGuide(this.activity, this.guideContent, this.adapter, this.padding, 0);
	}
}
