/*
 * A container that inflates the btn_back layout into itself and forwards click listeners to the
 * inner ImageButton, so the listener fires for taps on that image button rather than on the
 * container. Only an attribute-set constructor is provided.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

public class ButtonBack extends LinearLayout {
	private ImageButton backButton;
	
	public ButtonBack(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_back, this);
		this.backButton = (ImageButton) findViewById(R.id.btnback_back);
	}

	@Override
	public void setOnClickListener(final View.OnClickListener l) {
		this.backButton.setOnClickListener(l);
	}
}
