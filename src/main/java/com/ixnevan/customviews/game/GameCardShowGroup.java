/*
 * Inflates the shared card group layout and keeps its inner RelativeLayout and an empty list for
 * card views; no cards are added here.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.malaysia.developing.R;

import java.util.ArrayList;

public class GameCardShowGroup extends RelativeLayout {
protected ArrayList<CardView> cards = new ArrayList<CardView>();
protected RelativeLayout cardContainer;

	public GameCardShowGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater myInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View myView = myInflater.inflate(
				R.layout.game_card_show_group, this);
		cardContainer = (RelativeLayout) myView.findViewById(R.id.RelativeLayout1);
		
	}
}
