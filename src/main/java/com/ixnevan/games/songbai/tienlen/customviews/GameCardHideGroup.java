package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * An opponent's hand as one face-down card (content) with the number of cards beside it.
 */
public class GameCardHideGroup extends RelativeLayout {
	public ImageView content;
	private TextView countView;
	private int count = 0;

	public GameCardHideGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new ImageView(context);
		// The image needs an id so the count can be placed RIGHT_OF it.
		content.setId(R.id.content);
		content.setImageResource(R.drawable.game_card_hide_l);
		addView(content, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		countView = new TextView(context);
		countView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RIGHT_OF, R.id.content);
		addView(countView, params);
		// The stack starts at 0 cards, so it is hidden.
		setCount(0);
	}

	public final void addCard() {
		setCount(count + 1);
	}

	public final void removeCard() {
		setCount(count - 1);
	}

	public final void clear() {
		setCount(0);
	}

	/** Shows the stack with its count, or hides it for no cards. */
	public final void setCount(int count) {
		// Counts below 0 are held at 0; removeCard on an empty stack leaves it at 0.
		this.count = Math.max(count, 0);
		countView.setText(String.valueOf(this.count));
		// INVISIBLE, not GONE, keeps the stack's space, so the layout does not shift as it
		// empties.
		setVisibility(this.count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/** Screen location of the stack, where dealt and played cards fly from or to. */
	public final int[] getPositions() {
		int[] location = new int[2];
		// This is the screen location of the card image, not of the whole group with its count.
		content.getLocationOnScreen(location);
		return location;
	}
}
