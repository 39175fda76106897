/*
 * Swaps in the user_cash_panel layout and a different touch listener while keeping the base
 * panel's setup steps and view ids. Because the base constructors call initViews, this override
 * runs in their place, so chipCount and saleOffImage are bound from this layout.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class UserCashPanel_2 extends UserCashPanel {

	public UserCashPanel_2(Context context) {
		super(context);
	}
	
	public UserCashPanel_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.user_cash_panel, this);
		DimensUtils.scaleLayout(this);
		
		View floatingLayout = findViewById(R.id.RelativeLayout1);
		ViewGroup.LayoutParams layoutParams = floatingLayout.getLayoutParams();
		layoutParams.width = LayoutParams.MATCH_PARENT;

		chipCount = (TextView) findViewById(R.id.chipcount);
		saleOffImage = (ImageView) findViewById(R.id.sale_off_img);
		
		// This listener replaces the base panel's PanelTouchListener, so touch handling is the
		// only behaviour that differs here.
		this.setOnTouchListener(new SecondPanelTouchListener(this));
	}


}
