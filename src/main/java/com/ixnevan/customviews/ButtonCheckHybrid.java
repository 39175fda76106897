/*
 * A compound control that inflates btn_game and shows either a ButtonProgress or a CheckBox in the
 * same place, switching between them through setState. Caption text from XML or setText goes to
 * both children, so whichever is visible shows the same words. It starts in state 1 with the
 * checkbox visible, and click listeners are handed to the two children separately.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class ButtonCheckHybrid extends LinearLayout {
	
	ButtonProgress progressButton;
	private CheckBox checkBox;
	
	public ButtonCheckHybrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_game, this);
		
		this.progressButton = (ButtonProgress) findViewById(R.id.btn_game_btn);
		this.checkBox = (CheckBox) findViewById(R.id.btn_game_checkbox);
		// SDK levels above 16 get a 5dp left padding on the checkbox, levels 15 and 16 get 35dp,
		// and older levels keep the padding from the layout.
		if (Build.VERSION.SDK_INT > 16) { // using 4.2
			this.checkBox.setPadding(
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
					this.checkBox.getPaddingTop(),
					this.checkBox.getPaddingRight(),
					this.checkBox.getPaddingBottom()
				);
		} else if (Build.VERSION.SDK_INT > 14) { // using 4.0
			this.checkBox.setPadding(
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
					this.checkBox.getPaddingTop(),
					this.checkBox.getPaddingRight(),
					this.checkBox.getPaddingBottom()
				);
		}
		
		// Index 3 is read as a string and index 4 as a resource id; when both are set the resource
		// wins, and when neither is set the caption becomes empty.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.customView, 0, 0);
		final String text = a.getString(3);
		final int textRes = a.getResourceId(4, -1);
		if (text != null) {
			if (textRes == -1) {
				this.setText(text);
			} else {
				this.setTextRes(textRes);
			}
		} else {
			if (textRes != -1) {
				this.setTextRes(textRes);
			} else {
				this.setText("");
			}
		}
		// These calls override any size the inner ButtonProgress set on its own text, scaling both
		// captions by DimensUtils.ratio.
		this.progressButton.setTextSize(12f * DimensUtils.ratio);
		this.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f * DimensUtils.ratio);
		a.recycle();
		
		// Set the initial state
		this.setState(1);
	}

	/**
	 * Flags outside 0 to 3 change nothing. States 0, 2 and 3 show the progress button and hide the
	 * checkbox; only state 1 shows the checkbox.
	 */
	public final void setState(int flag) {
		switch (flag) {
			case 0:
				this.progressButton.setEnabled(true);
				this.progressButton.setVisibility(VISIBLE);
				this.checkBox.setVisibility(GONE);
				break;
			case 1:
				this.progressButton.setEnabled(true);
				this.progressButton.setVisibility(GONE);
				this.checkBox.setVisibility(VISIBLE);
				break;
			// setEnabled(false) makes ButtonProgress show its progress bar, so hideProgress must
			// come after it for state 2 to look disabled without the bar; state 3 leaves the bar
			// showing.
			case 2:
				this.progressButton.setEnabled(false);
				this.progressButton.hideProgress();
				this.progressButton.setVisibility(VISIBLE);
				this.checkBox.setVisibility(GONE);
				break;
			case 3:
				this.progressButton.setEnabled(false);
				this.progressButton.setVisibility(VISIBLE);
				this.checkBox.setVisibility(GONE);
				break;
		}
	}
	
	public final void setText(String text) {
		this.progressButton.setText(text);
		this.checkBox.setText(text);
	}
	
	private void setTextRes(int resid) {
		this.setText(this.getContext().getString(resid));
	}
	
	public final boolean isChecked() {
		return this.checkBox.isChecked();
	}
	
	// The plain listener is replaced right away by a wrapping ButtonCheckClickListener
	public final void setButtonClickListener(View.OnClickListener onClickListener) {
		this.progressButton.setOnClickListener(onClickListener);
		this.progressButton.setOnClickListener(new ButtonCheckClickListener(this, onClickListener));
	}
	
	public final void setCheckClickListener(View.OnClickListener onClickListener) {
		this.checkBox.setOnClickListener(onClickListener);
	}

	public final void uncheck() {
		this.checkBox.setChecked(false);
	}
}
