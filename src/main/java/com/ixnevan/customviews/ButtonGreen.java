/*
 * A Button styled on creation with 16sp centred text, a black shadow and the btn_green_v2
 * background, whose text colour comes from a colour state list resource.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.malaysia.developing.R;

public class ButtonGreen extends Button {

	public ButtonGreen(Context context) {
		super(context);
		this.initStyle();
	}

	public ButtonGreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initStyle();
	}

	public ButtonGreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initStyle();
	}

	private void initStyle() {
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		this.setGravity(Gravity.CENTER);
		this.setShadowLayer(1, 0, 1, Color.BLACK);
		this.setBackgroundResource(R.drawable.btn_green_v2);
		// Any failure while loading or parsing btn_green_textcolor falls back to plain white text
		// instead of breaking construction.
		try {
			this.setTextColor(ColorStateList.createFromXml(getResources(), getResources().getXml(R.color.btn_green_textcolor)));
		} catch (Exception e) {
			this.setTextColor(Color.WHITE);
		}
	}
}
