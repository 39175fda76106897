/*
 * Pair cell showing two equal dice: faces 0 to 5 set both images to that die and diceValue to
 * "1-1" through "6-6". No rate text is shown, setRate only stores the value, and highlighting does
 * nothing. setCellSize sizes the content to the given dp and the border 2 dp smaller, both
 * converted to pixels.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

public class SicboCell2 extends Cell
{
	private ImageView dice1Image;
	private ImageView dice2Image;
	private LinearLayout contentLayout;

	public SicboCell2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SicboCell2(Context context, int face)
	{
		super(context, face, true);
	}

	@Override
	public final void initViews()
	{
		View.inflate(getContext(), R.layout.sicbo_cell_2, this);

		dice1Image = (ImageView) findViewById(R.id.dice1_img);
		dice2Image = (ImageView) findViewById(R.id.dice2_img);
		border = findViewById(R.id.border);
		contentLayout = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setHighlighted(boolean status)
	{
	}

	@Override
	public final void setCellSize(int width, int height, Resources r)
	{
		// At density 1.5, width 40 gives 60 px for the content, and the border line below gives
		// (40 - 2) * 1.5 = 57 px.
		int widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
		int heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, r.getDisplayMetrics());
		// The casts require RelativeLayout params on content and border, or they throw
		// ClassCastException.
		LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();

		layoutParams.width = widthDp;
		layoutParams.height = heightDp;

		widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, r.getDisplayMetrics());
		heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, r.getDisplayMetrics());
		layoutParams = (LayoutParams) border.getLayoutParams();

		layoutParams.width = widthDp;
		layoutParams.height = heightDp;
	}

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
			// Any other face shows die one on both images, keeps the old diceValue and switches
			// the border to the right corner drawable.
			default:
				diceImgId1 = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
		}

		this.dice1Image.setImageResource(diceImgId1);
		this.dice2Image.setImageResource(diceImgId2);
		// The background is the plain line drawable for every face.
		if (loadBackground)
			this.setBackgroundResource(R.drawable.sicbo_line);
		border.setBackgroundResource(borderBackground);


	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
	}

}
