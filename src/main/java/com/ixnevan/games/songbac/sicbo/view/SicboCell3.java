/*
 * Triple cell showing three equal dice: faces 0 to 5 set all three images to that die and
 * diceValue to "1-1-1" through "6-6-6". The border is always the plain line border, and the
 * optional background is the plain line drawable. No rate text is shown, setRate only stores the
 * value, and highlighting does nothing.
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

public class SicboCell3 extends Cell
{
	private ImageView dice1Image;
	private ImageView dice2Image;
	private ImageView dice3Image;
	private LinearLayout contentLayout;

	public SicboCell3(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * @param face 0 : 1-1-1;
	 *             1 : 2-2-2;
	 *             2 : 3-3-3;
	 *             3 : 4-4-4;
	 *             4 : 5-5-5;
	 *             5 : 6-6-6.
	 */
	public SicboCell3(Context context, int face)
	{
		super(context, face, true);
	}

	@Override
	public final void initViews()
	{
		View.inflate(getContext(), R.layout.sicbo_cell_3, this);
		this.dice1Image = (ImageView) findViewById(R.id.dice1_img);
		this.dice2Image = (ImageView) findViewById(R.id.dice2_img);
		this.dice3Image = (ImageView) findViewById(R.id.dice3_img);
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
		// At density 2.0, width 70 and height 40 give content of 140 by 80 px, and the border gets
		// (70 - 2) * 2 = 136 by 76 px. The casts need RelativeLayout params on both views.
		int widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
		int heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, r.getDisplayMetrics());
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
		// With no default case, a face outside 0 to 5 shows die one on all three images and keeps
		// the previous diceValue.
		int diceImgId = R.drawable.dice1;

		switch (face)
		{
			case 0:
				diceValue = "1" + "-" + "1" + "-" + "1";
				break;
			case 1:
				diceValue = "2" + "-" + "2" + "-" + "2";
				diceImgId = R.drawable.dice2;
				break;
			case 2:
				diceValue = "3" + "-" + "3" + "-" + "3";
				diceImgId = R.drawable.dice3;
				break;
			case 3:
				diceValue = "4" + "-" + "4" + "-" + "4";
				diceImgId = R.drawable.dice4;
				break;
			case 4:
				diceValue = "5" + "-" + "5" + "-" + "5";
				diceImgId = R.drawable.dice5;
				break;
			case 5:
				diceValue = "6" + "-" + "6" + "-" + "6";
				diceImgId = R.drawable.dice6;
				break;
		}

		this.dice1Image.setImageResource(diceImgId);
		this.dice2Image.setImageResource(diceImgId);
		this.dice3Image.setImageResource(diceImgId);
		border.setBackgroundResource(R.drawable.sicbo_line_border);
		if (loadBackground)
			this.setBackgroundResource(R.drawable.sicbo_line);

	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
	}

}
