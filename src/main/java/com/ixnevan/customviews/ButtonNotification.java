/*
 * A notification button that inflates btn_notification_v2, keeps a count label hidden at first and
 * attaches click listeners to the inner btn_setting view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class ButtonNotification extends LinearLayout {
	TextView numberText;
	
	public ButtonNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		this.findViews();
	}

	public ButtonNotification(Context context) {
		super(context);
		this.inflateLayout();
		this.findViews();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_notification_v2, this);
	}

	private void findViews() {
		this.numberText = (TextView) findViewById(R.id.txt_notification_number);
		this.numberText.setVisibility(View.GONE);
	}

	public final void setNumber(final int number) {
		// View.post queues the update rather than applying it here, so this can be called from a
		// background thread and the change happens on the UI thread.
		this.post(new NotificationNumberUpdater(this, number));
	}

	@Override
	public void setOnClickListener(final View.OnClickListener l) {
		// The child is looked up on each call, so the inflated layout must contain btn_setting or
		// this throws NullPointerException.
		this.findViewById(R.id.btn_setting).setOnClickListener(l);
	}
}
