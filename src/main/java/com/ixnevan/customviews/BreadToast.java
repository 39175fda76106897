package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

import java.util.ArrayList;

/**
 * Row of equal-width buttons with a single selection; the first gets a left background and the
 * newest a right one.
 */
public class BreadToast extends LinearLayout {
	private ArrayList<Button> buttons = new ArrayList<Button>();
	
	public BreadToast(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public BreadToast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BreadToast(Context context) {
		super(context);
	}
	
	public final void addButton(String description, BreadToastCallback callback) {
		Button button = new Button(this.getContext());
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		// Zero width with weight 1 splits the row evenly.
		lp.weight = 1;
		button.setLayoutParams(lp);
		button.setTextColor(Color.parseColor("#FFFF00"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		button.setSingleLine();
		button.setEllipsize(TextUtils.TruncateAt.END);
		button.setText(description);
		button.setSelected(false);
		
		// Style each of the buttons
		if (buttons.size() == 0) {
			button.setBackgroundResource(R.drawable.btn_breadtoast_left);
		} else {
			// A second button keeps the first as left; from the third on, the former right button
			// becomes center.
			if (buttons.size() > 1) {
				// Style the previous one from right to center
				buttons.get(buttons.size() - 1).setBackgroundResource(R.drawable.btn_breadtoast_center);
			}
			// Style the most recently added button as right
			button.setBackgroundResource(R.drawable.btn_breadtoast_right);
		}
		
		button.setOnClickListener(new BreadToastButtonListener(this, callback, button));
		
		buttons.add(button);
		this.addView(button);
	}
	
	/**
	 * Returns false only when the given button was already selected; a button not in the list
	 * clears all selections and still returns true.
	 */
	final boolean selectButton(Button button) {
		for (Button b : buttons) {
			if (b == button) {
				if (b.isSelected()) {
					// If the button is already selected, keep quiet
					return false;
				} else {
					// Select it, and the function will return true
					b.setSelected(true);
				}
			} else {
				// If it is not the value, just unselect it
				b.setSelected(false);
			}
		}
		return true;
	}
	
	/**
	 * Throws when no button has been added.
	 */
	public final void selectFirst() {
		this.selectButton(buttons.get(0));
	}
}
