package com.ixnevan.account;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.object.HelpGuide;
import com.ixnevan.us.adapter.HelpGuideAdapter;

/**
 * Help dialog's guide list: a tapped topic is marked selected and its text replaces the guide
 * content pane.
 */
final class GnauListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;
	final ScrollView contentView;
	final HelpGuideAdapter adapter;
	final int padding;

	GnauListener(BaseActivity activity, ScrollView contentView, HelpGuideAdapter adapter, int padding) {
		this.activity = activity;
		this.contentView = contentView;
		this.adapter = adapter;
		this.padding = padding;
	}

	/**
	 * Selects the topic at position and shows its text in contentView as white padded text,
	 * scrolled to the top.
	 */
	static void showGuide(BaseActivity activity, ScrollView contentView, HelpGuideAdapter adapter, int padding, int position) {
		// Marked before the text is built, so the list highlight matches the shown topic.
		adapter.setSelected(position);
		HelpGuide guide = adapter.getItem(position);
		// Built on the application context, so the view holds no reference to the activity.
		TextView text = new TextView(activity.getApplicationContext());
		text.setTextColor(Color.WHITE);
		text.setPadding(padding, padding, padding, padding);
		text.setText(guide.text);
		// The old text goes first, since a ScrollView takes only one direct child and adding a
		// second throws.
		contentView.removeAllViews();
		contentView.addView(text);
		// Reset because the previous topic may have been scrolled down.
		contentView.scrollTo(0, 0);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showGuide(this.activity, this.contentView, this.adapter, this.padding, position);
	}
}
