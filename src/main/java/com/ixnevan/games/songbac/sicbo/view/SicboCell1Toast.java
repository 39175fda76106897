/*
 * Single-die cell with no cell background of its own: faces 0 to 5 pick die images one to six and
 * diceValue "1" through "6", and the rate shows as "1:N". Only the border drawable varies, with
 * corner borders on faces 0 and 5, and highlighting does nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * 1 dice cell
 */
public class SicboCell1Toast extends Cell
{
	private TextView rateText;
	private ImageView diceImage;
	private LinearLayout contentLayout;

	public SicboCell1Toast(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SicboCell1Toast(Context context, int face)
	{
		// This passes false, so construction never sets a cell background; setFace here ignores
		// loadBackground anyway.
		super(context, face, false);
	}

	@Override
	public final void initViews()
	{
		View.inflate(getContext(), R.layout.sicbo_cell_1_toast, this);

		diceImage = (ImageView) findViewById(R.id.dice_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		contentLayout = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setHighlighted(boolean status)
	{

	}

	@Override
	public final void setFace(int face, boolean loadBackground)
	{
		int diceImgId = R.drawable.dice1;
		int borderBackground = R.drawable.sicbo_line_border;

		switch (face)
		{
			case 0:
				diceValue = "1";
				diceImgId = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_left_conner_border;
				break;

			case 1:
				diceValue = "2";
				diceImgId = R.drawable.dice2;
				break;

			case 2:
				diceValue = "3";
				diceImgId = R.drawable.dice3;
				break;

			case 3:
				diceValue = "4";
				diceImgId = R.drawable.dice4;
				break;

			case 4:
				diceValue = "5";
				diceImgId = R.drawable.dice5;
				break;

			case 5:
				diceValue = "6";
				diceImgId = R.drawable.dice6;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
				break;
			// Any other face shows die one with the right corner border and keeps the previous
			// diceValue.
			default:
				diceImgId = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
		}

		diceImage.setImageResource(diceImgId);
		border.setBackgroundResource(borderBackground);


	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
		// For example, rate 5 shows "1:5".
		rateText.setText("1:" + rate);
	}

}
