package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * A short message shown over the middle of the table; the screen fades it out and removes it.
 */
public class GameToast extends TextView {
	public GameToast(Context context, String message) {
		// The toast sizes to its text and sits in the middle of the table.
		super(context);
		setText(message);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.bg_network_notify_img);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The rule takes effect only when the toast is added to a RelativeLayout.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);
	}
}
