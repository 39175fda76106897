/*
 * Inflates a one-line alert. The int constructor shows the given experience amount in green; for
 * example, 50 becomes "+ 50XP".
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class GameAlertExp extends RelativeLayout {
	private TextView txt ;
	/**
	 * The XML constructor only inflates the layout and leaves the text as the layout defines it.
	 */
	public GameAlertExp(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public GameAlertExp(Context context, int exp) {
		super(context);
		initViews();
		txt.setTextColor(Color.GREEN);
		txt.setText("+ " + exp + "XP");
	}
	
	private void initViews(){
		final LayoutInflater myInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View myView = myInflater.inflate(R.layout.game_alert_exp, this);
		txt = (TextView) myView.findViewById(R.id.game_alert_exp_txt);
	}

}
