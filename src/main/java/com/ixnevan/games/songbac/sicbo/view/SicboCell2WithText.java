/*
 * Cell for two different dice with a rate label: faces 0 to 14 walk the fifteen pairs in the order
 * 1-2, 1-3 … 1-6, 2-3 … 5-6 and set diceValue to that pair. Face 0 takes the left corner border
 * and background and face 14 the right ones, while the others use the plain line drawables.
 * Highlighting changes the rate text colour, and setCellSize resizes only the border.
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
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * 2 dice cell with rate text
 */
public class SicboCell2WithText extends Cell
{
	private ImageView dice1Image;
	private ImageView dice2Image;
	private TextView rateText;

	public SicboCell2WithText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * loadBackground goes straight to setFace, and with false the cell background is not replaced.
	 */
	public SicboCell2WithText(Context context, int face, boolean loadBackground)
	{
		super(context, face, loadBackground);
	}

	@Override
	public final void initViews()
	{
		View.inflate(getContext(), R.layout.sicbo_cell_2_with_text, this);

		dice1Image = (ImageView) findViewById(R.id.dice1_img);
		dice2Image = (ImageView) findViewById(R.id.dice2_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
	}

	@Override
	public final void setHighlighted(boolean status)
	{
		if (status)
		{
			// Highlighted text is opaque dark red, and otherwise it is pale yellow at alpha 178.
			rateText.setTextColor(Color.rgb(126, 3, 3));
		}
		else
		{
			rateText.setTextColor(Color.argb(178, 255, 240, 154));
		}
	}

	@Override
	public final void setCellSize(final int width, final int height, Resources r)
	{
		// Only the border is sized, at 2 dp under the given size, so at density 2.0, width 50
		// gives 96 px. The cast needs the border to carry RelativeLayout params.
		int widthDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, r.getDisplayMetrics());
		int heightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, r.getDisplayMetrics());
		LayoutParams layoutParams = (LayoutParams) border.getLayoutParams();

		layoutParams.width = widthDp;
		layoutParams.height = heightDp;
	}

	@Override
	public final void setFace(int face, boolean loadBackground)
	{
		// diceImgId2 holds the lower die and diceImgId1 the higher one, and dice1Image receives
		// the lower one below. For example, face 9 gives diceValue "3-4", dice1Image showing die
		// three and dice2Image showing die four.
		int diceImgId1 = R.drawable.dice3;
		int diceImgId2 = R.drawable.dice1;
		int borderBackground = R.drawable.sicbo_line_border;
		int backgroundImage = R.drawable.sicbo_line;

		switch (face)
		{
			case 0:
				diceValue = "1-2";
				diceImgId2 = R.drawable.dice1;
				diceImgId1 = R.drawable.dice2;
				borderBackground = R.drawable.sicbo_line_left_conner_border;
				backgroundImage = (Build.VERSION.SDK_INT > 10 ? R.drawable.sicbo_line_left_conner : R.drawable.sicbo_line_right_conner);
				break;

			case 1:
				diceValue = "1-3";
				diceImgId2 = R.drawable.dice1;
				diceImgId1 = R.drawable.dice3;
				break;

			case 2:
				diceValue = "1-4";
				diceImgId2 = R.drawable.dice1;
				diceImgId1 = R.drawable.dice4;
				break;

			case 3:
				diceValue = "1-5";
				diceImgId2 = R.drawable.dice1;
				diceImgId1 = R.drawable.dice5;
				break;

			case 4:
				diceValue = "1-6";
				diceImgId2 = R.drawable.dice1;
				diceImgId1 = R.drawable.dice6;
				break;

			case 5:
				diceValue = "2-3";
				diceImgId2 = R.drawable.dice2;
				diceImgId1 = R.drawable.dice3;
				break;

			case 6:
				diceValue = "2-4";
				diceImgId2 = R.drawable.dice2;
				diceImgId1 = R.drawable.dice4;
				break;

			case 7:
				diceValue = "2-5";
				diceImgId2 = R.drawable.dice2;
				diceImgId1 = R.drawable.dice5;
				break;

			case 8:
				diceValue = "2-6";
				diceImgId2 = R.drawable.dice2;
				diceImgId1 = R.drawable.dice6;
				break;

			case 9:
				diceValue = "3-4";
				diceImgId2 = R.drawable.dice3;
				diceImgId1 = R.drawable.dice4;
				break;

			case 10:
				diceValue = "3-5";
				diceImgId2 = R.drawable.dice3;
				diceImgId1 = R.drawable.dice5;
				break;

			case 11:
				diceValue = "3-6";
				diceImgId2 = R.drawable.dice3;
				diceImgId1 = R.drawable.dice6;
				break;

			case 12:
				diceValue = "4-5";
				diceImgId2 = R.drawable.dice4;
				diceImgId1 = R.drawable.dice5;
				break;

			case 13:
				diceValue = "4-6";
				diceImgId2 = R.drawable.dice4;
				diceImgId1 = R.drawable.dice6;
				break;

			case 14:
				diceValue = "5-6";
				diceImgId2 = R.drawable.dice5;
				diceImgId1 = R.drawable.dice6;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
				backgroundImage = (Build.VERSION.SDK_INT > 10 ? R.drawable.sicbo_line_right_conner : R.drawable.sicbo_line_left_conner);
				break;
			// Any other face keeps the previous diceValue. Both ids end up as die one, so both
			// images show die one, with the right corner border and the plain line background.
			default:
				diceImgId1 = R.drawable.dice1;
				borderBackground = R.drawable.sicbo_line_right_conner_border;
		}

		this.dice1Image.setImageResource(diceImgId2);
		this.dice2Image.setImageResource(diceImgId1);
		border.setBackgroundResource(borderBackground);
		if (loadBackground)
			this.setBackgroundResource(backgroundImage);
	}

	@Override
	public final void setRate(int rate)
	{
		super.setRate(rate);
		// For example, rate 5 shows "1:5".
		rateText.setText("1:" + rate);
	}

}
