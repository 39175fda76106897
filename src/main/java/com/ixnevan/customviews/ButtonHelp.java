/*
 * A container that inflates btn_help into itself and forwards setOnClickListener to the inner
 * ImageButton, so the listener receives taps on that button instead of being attached to the
 * container.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

public class ButtonHelp extends LinearLayout {
	private ImageButton helpButton;
	
	public ButtonHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		// findViews must run after inflateLayout, since the ImageButton only exists once the
		// layout has been added.
		this.findViews();
	}
	
	public ButtonHelp(Context context) {
		super(context);
		this.inflateLayout();
		this.findViews();
	}
	
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_help, this);
	}
	
	private void findViews() {
		this.helpButton = (ImageButton) findViewById(R.id.btnhelp_help);
	}
	
	@Override
	public void setOnClickListener(final View.OnClickListener l) {
		this.helpButton.setOnClickListener(l);
	}
}
