/*
 * Shows a winning display in which the background spins while the winner image fades in. The
 * constructor loads both animations and attaches them with setAnimation, so they start when the
 * views are first drawn. Only the XML constructor exists.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.malaysia.developing.R;

public class GameAlertWin extends RelativeLayout {
	
	private ImageView backgroundView;
	ImageView winnerView;

	public GameAlertWin(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.songbai_win_display, this);
		
		this.backgroundView = (ImageView)findViewById(R.id.game_alert_background);
		this.winnerView = (ImageView)findViewById(R.id.game_alert_winner);
		
		Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotating_infinite);
		// Overrides the XML duration, so one cycle of rotating_infinite takes 10000 ms.
		rotateAnimation.setDuration(10000);
    	
    	AlphaAnimation in =  new AlphaAnimation(0, 1);
    	in.setDuration(500);
    	// Created with this view and attached to the fade, so it hears when the 500 ms fade from
    	// alpha 0 to 1 ends.
    	Animation.AnimationListener animatedListener = new AnimationEndListener(this);
    	in.setAnimationListener(animatedListener);
    	
    	this.backgroundView.setAnimation(rotateAnimation);
    	this.winnerView.setAnimation(in);
	}

}
