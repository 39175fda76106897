/*
 * A layout that inflates bet_holder into itself and keeps references to its user-bet, total-bet,
 * rate and name text views; nothing here writes to them.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class BetHolder extends LinearLayout {

	private TextView userBet, totalBet, betRate, betName;

	public BetHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the children directly, so the findViewById
		// lookups below search them.
		inflater.inflate(R.layout.bet_holder, this);
		userBet = (TextView) findViewById(R.id.user_bet);
		totalBet = (TextView) findViewById(R.id.total_bet);
		betRate = (TextView) findViewById(R.id.bet_rate);
		betName = (TextView) findViewById(R.id.bet_name);
	}

}
