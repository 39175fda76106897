/*
 * A Button that styles itself on construction with 16sp centred white text, a one-pixel black
 * shadow offset downward and the btn_black background; because initStyle runs after the superclass
 * constructor, these values replace matching ones from XML attributes.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.malaysia.developing.R;

public class ButtonBlack extends Button {

	public ButtonBlack(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initStyle();
	}

	public ButtonBlack(Context context) {
		super(context);
		this.initStyle();
	}

	private void initStyle() {
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		this.setGravity(Gravity.CENTER);
		this.setTextColor(Color.WHITE);
		this.setShadowLayer(1, 0, 1, Color.parseColor("#000000"));
		this.setBackgroundResource(R.drawable.btn_black);
	}
}
