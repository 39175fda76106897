package com.ixnevan.account;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * Help dialog's about tab: shows the version/publisher page and marks the tab.
 */
final class TabSelectAbout implements View.OnClickListener {
	final RelativeLayout content;
	final View page;
	final TextView about;
	final TextView[] otherTabs;

	TabSelectAbout(BaseActivity activity, RelativeLayout content, View page, TextView guide, TextView feedback, TextView about,
			TextView tutorial) {
		this.content = content;
		this.page = page;
		this.about = about;
		// The other three tabs, unmarked whenever this one is picked; the activity is not kept.
		this.otherTabs = new TextView[] { guide, feedback, tutorial };
	}

	/** Shows a tab's page in the dialog's content, marks the tab and unmarks the others. */
	static void show(RelativeLayout content, View page, TextView tab, TextView[] otherTabs) {
		// Only one page is ever in the content: the current one is removed before the new one goes
		// in.
		content.removeAllViews();
		content.addView(page);
		tab.setBackgroundResource(R.drawable.dialoghelp_title_selected);
		for (TextView other : otherTabs) {
			// Unmarked tabs lose their background entirely; only the picked tab gets the selected
			// drawable.
			other.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public final void onClick(View view) {
		show(this.content, this.page, this.about, this.otherTabs);
	}
}
