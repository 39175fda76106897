/*
 * A bet area that reuses the bet_holder layout and tints its name label with a vertical gradient.
 * applyLevelStyle picks the area background and the gradient's start colour, and setBetNameText
 * then builds the gradient from whatever colour is current, so the style must be applied first for
 * the name to match.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class ButtonBetLongHo extends RelativeLayout {
	private TextView userBet, totalBet;
	TextView betName;
	TextView betRate;
	CountDownTimer timer;
	private Handler handler = new Handler();
	View border;
	public String color = "#FFFFFF";

	/**
	 * Inflates nothing, so the text views, border and timer stay null when built this way.
	 */
	public ButtonBetLongHo(Context context) {
		super(context);
	}

	public ButtonBetLongHo(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bet_holder, this);
		userBet = (TextView) findViewById(R.id.user_bet);
		totalBet = (TextView) findViewById(R.id.total_bet);
		betRate = (TextView) findViewById(R.id.bet_rate);
		betName = (TextView) findViewById(R.id.bet_name);
		border = findViewById(R.id.border);
		timer = new BetCountDownTimer(this);

	}

	/**
	 * Codes 1001, 1002 and 1003 each set a background and colour; other codes change neither.
	 */
	public final void applyLevelStyle(int level) {
		switch (level) {
		case 1001:
			((RelativeLayout) findViewById(R.id.root_bet_holder))
					.setBackgroundResource(R.drawable.bg_bet_holder_long);
			color = "#dd65b1f9";

			break;
		case 1002:
			((RelativeLayout) findViewById(R.id.root_bet_holder))
					.setBackgroundResource(R.drawable.bg_bet_holder_hoa);
			color = "#ddfffafa";
			break;
		case 1003:
			((RelativeLayout) findViewById(R.id.root_bet_holder))
					.setBackgroundResource(R.drawable.bg_bet_holder_ho);
			color = "#dde7ac2d";
			break;
		}

	}

	public final void setBetNameText(String sBet) {
		betName.setText(sBet);
		// The gradient runs from colour at the top to white at the text size times
		// DimensUtils.ratio, clamping beyond that.
		LinearGradient textShader = new LinearGradient(0, 0, 0, betName.getTextSize()
				* DimensUtils.ratio, new int[] {
				Color.parseColor(color), Color.WHITE
		}, new float[] {
				0,
				1
		}, Shader.TileMode.CLAMP);
		betName.getPaint().setShader(textShader);
	}

}
