/*
 * Wraps an inflated btn_setting layout as one view and forwards click listeners to the ImageButton
 * inside it. Both constructors inflate before binding, because the button exists only after
 * inflation.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

public class ButtonSetting extends LinearLayout {

	/**
	 * Bound once in bindViews and null before that call.
	 */
	private ImageButton settingButton;
	
	public ButtonSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
        this.bindViews();
    }

    public ButtonSetting(Context context) {
        super(context);
        this.inflateLayout();
        this.bindViews();
    }
    
    private void inflateLayout() {
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.btn_setting, this);
    }
    
    private void bindViews() {
    	settingButton = (ImageButton) this.findViewById(R.id.button_setting);
    }
    
    /**
     * Routes clicks to the inner button instead of the container, so only taps on the button reach
     * the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
    	settingButton.setOnClickListener(listener);
    }
}
