/*
 * Single-die cell: faces 0 to 5 map to die images one to six and to diceValue "1" through "6". A
 * rate label reads "1:N" and changes colour when highlighted. Faces 0 and 5 get corner border and
 * background drawables, and the middle faces use the plain ones. setCellSize resizes the content
 * and border from dp.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.malaysia.developing.R;

/**
 * 1 dice cell
 */
public class SicboCell1 extends Cell
{
	private VerticalTextView rateView;
	private ImageView diceImage;
	private LinearLayout contentLayout;

	public SicboCell1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SicboCell1(Context context, int face)
	{
		super(context, face, true);
	}

	@Override
	public final void initViews()
	{
		View.inflate(getContext(), R.layout.sicbo_cell_1, this);

		diceImage = (ImageView) findViewById(R.id.dice_img);
		rateView = (VerticalTextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		contentLayout = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setHighlighted(boolean status)
	{
		if (status)
		{
			// Highlighted text is opaque dark red, and unhighlighted text is pale yellow at alpha
			// 178 of 255.
			rateView.setTextColor(Color.rgb(126, 3, 3));
		}
		else
		{
			rateView.setTextColor(Color.argb(178, 255, 240, 154));
		}
	}

	@Override
	public final void setCellSize(int width, int height, Resources r)
	{
		// applyDimension converts dp to pixels despite the variable names. At density 2.0, width
		// 60 gives 120 px for the content.
		int widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, r.getDisplayMetrics());
		int heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, r.getDisplayMetrics());
		// The cast needs content and border to carry RelativeLayout params in the inflated layout,
		// or it throws ClassCastException. The sizes are written into the existing params objects.
		LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();

		layoutParams.width = widthDp;
		layoutParams.height = heightDp;

		// The border is 2 dp smaller in each direction, so at density 2.0, width 60 gives 116 px.
		widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, r.getDisplayMetrics());
		heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, r.getDisplayMetrics());
		layoutParams = (LayoutParams) border.getLayoutParams();

		layoutParams.width = widthDp;
		layoutParams.height = heightDp;
	}

	@Override
	public final void setFace(int face, boolean loadBackground)
	{
		int diceImgId = R.drawable.dice1;
		int cellBackground = R.drawable.sicbo_line;
		int borderBackground = R.drawable.sicbo_line_right_conner_border;

		switch (face)
		{
			case 0:
				diceValue = "1";
				diceImgId = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_left_conner_border;
				cellBackground = (Build.VERSION.SDK_INT > 10 ? R.drawable.sicbo_line_left_conner : R.drawable.sicbo_line_right_conner);
				break;

			case 1:
				diceValue = "2";
				diceImgId = R.drawable.dice2;
				borderBackground = R.drawable.sicbo_line_border;
				break;

			case 2:
				diceValue = "3";
				diceImgId = R.drawable.dice3;
				borderBackground = R.drawable.sicbo_line_border;
				break;

			case 3:
				diceValue = "4";
				diceImgId = R.drawable.dice4;
				borderBackground = R.drawable.sicbo_line_border;
				break;

			case 4:
				diceValue = "5";
				diceImgId = R.drawable.dice5;
				borderBackground = R.drawable.sicbo_line_border;
				break;

			case 5:
				diceValue = "6";
				diceImgId = R.drawable.dice6;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
				cellBackground = (Build.VERSION.SDK_INT > 10 ? R.drawable.sicbo_line_right_conner : R.drawable.sicbo_line_left_conner);
				break;
			// Faces outside 0 to 5 show die one and leave diceValue at its previous value, which
			// is null if it was never set.
			default:
				diceImgId = R.drawable.dice1;
				cellBackground = R.drawable.sicbo_line_right_conner_border;
		}

		diceImage.setImageResource(diceImgId);
		// When loadBackground is false, the cell keeps whatever background it already has.
		if (loadBackground)
			this.setBackgroundResource(cellBackground);
		border.setBackgroundResource(borderBackground);
	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
		// For example, rate 8 shows "1:8".
		rateView.setText("1:" + rate);
	}

}
