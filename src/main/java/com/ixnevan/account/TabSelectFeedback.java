/*
 * Keeps the dialog's content area, the feedback page and the tab labels. A click hands them to
 * TabSelectAbout.show, which swaps the content to the feedback page, marks the feedback label and
 * clears the three other labels.
 */
package com.ixnevan.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.us.adapter.HelpGuideAdapter;

/**
 * Help dialog's feedback tab: shows the feedback form and marks the tab.
 */
final class TabSelectFeedback implements View.OnClickListener {
	final RelativeLayout content;
	final View page;
	final TextView feedback;
	final TextView[] otherTabs;

	TabSelectFeedback(BaseActivity activity, RelativeLayout content, View page, HelpGuideAdapter adapter, TextView guide,
			TextView feedback, TextView about, TextView tutorial) {
		this.content = content;
		this.page = page;
		this.feedback = feedback;
		this.otherTabs = new TextView[] { guide, about, tutorial };
	}

	@Override
	public final void onClick(View view) {
		TabSelectAbout.show(this.content, this.page, this.feedback, this.otherTabs);
	}
}
