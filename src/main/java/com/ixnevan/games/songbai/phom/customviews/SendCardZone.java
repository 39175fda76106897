/*
 * A zone that takes hand actions: it passes every action on to the registered card callback with
 * -2 as the target, turns solid green when a selection occurs, and returns to translucent green on
 * reset. The dotted line inside starts hidden.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandActionListener;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;
import com.ixnevan.utils.ChainedException;
import com.malaysia.developing.R;

public class SendCardZone extends RelativeLayout implements HandActionListener {
	private ImageView dotLine;
	
	private HandCardCallback listener;
	
	public SendCardZone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public SendCardZone(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Init view
	 */
	private void initView() {
		// Inflate the layout xml
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.game_controls_phom_sendzone, this);
		
		dotLine = (ImageView) findViewById(R.id.dotline);
		dotLine.setVisibility(View.GONE);
	}
	
	public final void setListener(final HandCardCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onAction(Action action, int data) throws ChainedException {
		listener.onAction(action, data, -2);
	}

	@Override
	public final void onSelect(int count) {
		// The selection count is ignored; any selection gives the same colour.
		setBackgroundColor(Color.GREEN);
	}

	@Override
	public final void reset() {
		setBackgroundColor(Color.parseColor("#8800ff00"));
	}
}
