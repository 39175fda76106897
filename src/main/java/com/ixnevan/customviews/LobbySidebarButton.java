package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * Side action button (send chip, send gift, import): a clickable box holding its label
 * (lobby_sidebarbutton_label, the layout's android:text), shown when the layout gives one.
 */
public final class LobbySidebarButton extends LinearLayout {

	public LobbySidebarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The box, not the label, takes the clicks and the pressed state.
		setClickable(true);
		TextView label = new TextView(context);
		// A fixed id, so code can find the label inside the button.
		label.setId(R.id.lobby_sidebarbutton_label);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		label.setText(a.getText(0));
		// When the layout gives no android:text, getText returns null and the label is hidden.
		label.setVisibility(a.getText(0) == null ? View.GONE : View.VISIBLE);
		// A TypedArray must be recycled once it has been read.
		a.recycle();
		addView(label);
	}
}
