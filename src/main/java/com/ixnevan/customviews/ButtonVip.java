/*
 * Inflates the btn_vip layout into this RelativeLayout and scales it with DimensUtils.scaleLayout.
 * It then offers setters for the title text and for the background of its bg_vip view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class ButtonVip extends RelativeLayout {
	
	Handler handler = new Handler();
	
	private void inflateLayout() {
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.btn_vip, this);
        DimensUtils.scaleLayout(this);
    }

	public ButtonVip(Context context) {
		super(context);
		this.inflateLayout();
	}
	
	public ButtonVip(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
	}
	
	/**
	 * Sets the bg_vip_btn drawable on the bg_vip child, so the inflated layout must contain that
	 * id.
	 */
	public final void setVipBackground() {
		View v = this.findViewById(R.id.bg_vip);
		v.setBackgroundResource(R.drawable.bg_vip_btn);
	}
	
	/**
	 * Looks the title view up on each call instead of keeping a field.
	 */
	public final void setTitle(String title) {
		TextView tv = (TextView)this.findViewById(R.id.btn_vip_title);
		tv.setText(title);
	}
}
