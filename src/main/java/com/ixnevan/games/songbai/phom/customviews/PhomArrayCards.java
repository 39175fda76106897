/*
 * Hosts a row or column of cards inside an inflated inner layout. The constructor sizes the view
 * to at least one large card and takes the orientation from a custom attribute; setOrientation is
 * redirected so orientation changes apply to the inner layout rather than to this wrapper.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class PhomArrayCards extends LinearLayout {
	private LinearLayout cardsLayout;
	
	private Hashtable<String, CardView> cardViews = new Hashtable<String, CardView>();
	
	// Cards is organized into rows
	private ArrayList<ArrayList<CardValue>> cardRows = new ArrayList<ArrayList<CardValue>>();

	public PhomArrayCards(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflate the layout xml
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.game_phom_arraycards, this);

		// The inner layout is looked up after inflation; setOrientation depends on it being
		// non-null.
		cardsLayout = (LinearLayout) this.findViewById(R.id.phomarraycards);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cardsLayout.setLayoutParams(layoutParams);
		setMinimumHeight((int) getResources().getDimension(R.dimen.cardlarge_height));
		setMinimumWidth((int) getResources().getDimension(R.dimen.cardlarge_width));

		// Get the custom attributes
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.PhomArrayCards, 0, 0);
		// Read the orientation attribute
		switch (a.getInt(2, 0)) {
		// The attribute is read by raw index 2 with default 0, so a missing attribute gives
		// horizontal; any value other than 0 or 1 leaves the inflated layout's orientation
		// unchanged.
		case 0:
			cardsLayout.setOrientation(LinearLayout.HORIZONTAL);
			break;
		case 1:
			cardsLayout.setOrientation(LinearLayout.VERTICAL);
			break;
		}

		a.recycle();
	}
	
	@Override
	public void setOrientation(int orientation) {
		cardsLayout.setOrientation(orientation);
	}
}
