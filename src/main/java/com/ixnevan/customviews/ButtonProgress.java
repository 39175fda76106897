/*
 * A button-like layout that inflates btn_progress, pairing a ProgressBarChipSilver with a text
 * label. Disabling it through setEnabled shows the progress bar and dims the text, enabling hides
 * the bar and restores full white, and disable gives the dimmed look without the bar.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class ButtonProgress extends LinearLayout {
	private ProgressBarChipSilver progressBar;
	public TextView textView;

	public ButtonProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
		
		TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.customView, 0, 0);
		// Caption rules match ButtonCheckHybrid: a resource id at index 4 beats a string at index
		// 3, and with neither the text is empty.
		if (this.textView != null) {
			final String text = a.getString(3);
			final int textRes = a.getResourceId(4, -1);
			if (text != null) {
				if (textRes == -1) {
					this.textView.setText(text);
				} else {
					this.textView.setText(textRes);
				}
			} else {
				if (textRes != -1) {
					this.textView.setText(textRes);
				} else {
					this.textView.setText("");
				}
			}
			this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
		a.recycle();
	}

	/**
	 * The code-only constructor reads no attributes, so the label keeps whatever text and size the
	 * layout defines.
	 */
	public ButtonProgress(Context context) {
		super(context);
		this.initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_progress, this);
		this.progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		this.textView = (TextView) findViewById(R.id.text);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			this.progressBar.setVisibility(View.GONE);
			this.textView.setTextColor(Color.parseColor("#FFFFFFFF"));
		} else {
			this.progressBar.setVisibility(View.VISIBLE);
			// Alpha 0x44 is 68 of 255, about 27% opacity, which gives the dimmed look.
			this.textView.setTextColor(Color.parseColor("#44FFFFFF"));
		}
	}

	public final void disable() {
		// Calls super.setEnabled directly to skip this class's override, which would otherwise
		// show the progress bar.
		super.setEnabled(false);
		this.progressBar.setVisibility(View.GONE);
		this.textView.setTextColor(Color.parseColor("#44FFFFFF"));
	}

	public final void hideProgress() {
		this.progressBar.setVisibility(View.GONE);
	}

	public final void setText(final String text) {
		this.textView.setText(text);
	}

	public final void setTextSize(final float size) {
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}
}
