/*
 * Pair cell for two equal dice with a rate label: faces 0 to 5 set both images to that die and
 * diceValue to "1-1" through "6-6", and setRate shows "1:N". It never sets its own background.
 * Only face 0 gets the left corner border, and faces 1 to 5 keep the plain border.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public class SicboCell2Toast extends Cell
{
	private ImageView dice1Image;
	private ImageView dice2Image;
	private TextView rateText;
	private RelativeLayout contentLayout;

	public SicboCell2Toast(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SicboCell2Toast(Context context, int face)
	{
		super(context, face, false);
	}

	@Override
	public final void initViews()
	{
		// This inflates the same layout as SicboCell2WithText. content is cast to RelativeLayout,
		// so that layout's content view must be one.
		View.inflate(getContext(), R.layout.sicbo_cell_2_with_text, this);

		dice1Image = (ImageView) findViewById(R.id.dice1_img);
		dice2Image = (ImageView) findViewById(R.id.dice2_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		contentLayout = (RelativeLayout) findViewById(R.id.content);
	}

	@Override
	public final void setHighlighted(boolean status)
	{}

	@Override
	public final void setFace(int face, boolean loadBackground)
	{
		int diceImgId1 = R.drawable.dice1;
		int diceImgId2 = R.drawable.dice1;
		int borderBackground = R.drawable.sicbo_line_border;

		switch (face)
		{
			case 0:
				diceValue = "1-1";
				diceImgId1 = R.drawable.dice1;
				diceImgId2 = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_left_conner_border;
				break;

			case 1:
				diceValue = "2-2";
				diceImgId1 = R.drawable.dice2;
				diceImgId2 = R.drawable.dice2;
				break;

			case 2:
				diceValue = "3-3";
				diceImgId1 = R.drawable.dice3;
				diceImgId2 = R.drawable.dice3;
				break;

			case 3:
				diceValue = "4-4";
				diceImgId1 = R.drawable.dice4;
				diceImgId2 = R.drawable.dice4;
				break;

			case 4:
				diceValue = "5-5";
				diceImgId1 = R.drawable.dice5;
				diceImgId2 = R.drawable.dice5;
				break;

			case 5:
				diceValue = "6-6";
				diceImgId1 = R.drawable.dice6;
				diceImgId2 = R.drawable.dice6;
				break;
			// Any other face leaves diceValue unchanged and shows die one in both images with the
			// right corner border.
			default:
				diceImgId1 = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
		}

		this.dice1Image.setImageResource(diceImgId1);
		this.dice2Image.setImageResource(diceImgId2);
		border.setBackgroundResource(borderBackground);
	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
		// For example, rate 8 shows "1:8".
		rateText.setText("1:" + rate);
	}

}
