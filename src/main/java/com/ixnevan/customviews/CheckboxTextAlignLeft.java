/*
 * Lays out an inflated checkbox and title side by side and hands click listeners to the CheckBox
 * alone.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class CheckboxTextAlignLeft extends LinearLayout {

	private CheckBox checkBox;
	private TextView titleView;
	
	/**
	 * Forces a horizontal row whatever orientation the XML attributes gave, because it runs after
	 * the superclass constructor has read them.
	 */
	private void setupLayout() {
		this.setOrientation(LinearLayout.HORIZONTAL);
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.checkbox_textalignleft, this);
	}
	
	private void bindViews() {
		this.titleView = (TextView)findViewById(R.id.checkbox_textalignleft_title);
        this.checkBox = (CheckBox)findViewById(R.id.checkbox_textalignleft_checkbox);
	}

	public CheckboxTextAlignLeft(Context context) {
        super(context);
        this.setupLayout();
        this.bindViews();
    }
	
    public CheckboxTextAlignLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupLayout();
        this.bindViews();
    }
    
    /**
     * The container itself gets no listener, so taps on the title or on padding never reach it;
     * only the checkbox's own clicks do.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
    	this.checkBox.setOnClickListener(listener);
    }
}
