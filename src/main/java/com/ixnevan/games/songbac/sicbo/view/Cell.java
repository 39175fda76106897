/*
 * Base view for a dice-table cell. It keeps a position index, a payout rate, a dice value string
 * and a border view that can fade in and out. Each constructor calls initViews to inflate the
 * subclass layout and then calls setFace, so subclasses must assign border and their own views in
 * initViews.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public abstract class Cell extends RelativeLayout
{
	public View border;
	protected int position;
	protected float rate;
	protected String diceValue;
	protected String label = "";

	private AlphaAnimation hideAnimation;
	private AlphaAnimation showAnimation;

	public Cell(Context context, int position, boolean showBackground)
	{
		super(context);

		this.position = position;
		// initViews runs inside the superclass constructor, before subclass field initializers
		// run. A subclass view field given an initializer would be reset after this returns.
		initViews();

		setFace(position, showBackground);
	}

	public Cell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(attrs);
	}

	public Cell(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	public final float getRate()
	{
		return this.rate;
	}

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int position)
	{
		this.position = position;
	}

	private void initAttributes(AttributeSet attrs)
	{
		// Index 1 holds the label and index 2 the position, which defaults to 0. The recycle in
		// finally releases the array even if a read throws.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.cell, 0, 0);

		String label;
		try
		{
			label = a.getString(1);
			position = a.getInteger(2, 0);
		}
		finally
		{
			a.recycle();
		}

		initViews();
		setFace(position, true);

		this.label = label;
	}

	public abstract void initViews();

	public abstract void setHighlighted(boolean status);

	public final void setVisibleAnimated(final boolean visible)
	{
		// Both animations are built on the first call and then reused, and each lasts 2000 ms.
		if (hideAnimation == null)
		{
			hideAnimation = new AlphaAnimation(1, 0);
			hideAnimation.setDuration(2000);
			hideAnimation.setAnimationListener(new HideAnimationListener(this));
		}

		if (showAnimation == null)
		{
			showAnimation = new AlphaAnimation(0, 1);
			showAnimation.setDuration(2000);
			showAnimation.setAnimationListener(new ShowAnimationListener(this));
		}

		if (visible)
		{
			border.setVisibility(View.VISIBLE);
			border.startAnimation(showAnimation);
		}
		else
		{
			// A hide starts only while the border is visible, so a second hide call on a hidden
			// border does nothing.
			if (border.getVisibility() == View.VISIBLE)
				border.startAnimation(hideAnimation);
		}
	}

	public void setCellSize(int width, int height, Resources r)
	{
	}

	public abstract void setFace(int face, boolean loadBackground);

	public void setRate(int rate)
	{
		this.rate = rate;
	}

	public final String getDiceValue()
	{
		return diceValue;
	}

	public final Rect getScreenBounds()
	{
		int location[] = new int[2];
		this.getLocationOnScreen(location);

		int offsetLeft = location[0];
		int offsetTop = location[1];

		int width = this.getWidth();
		// Example: on-screen origin (50, 200), width 100, height 120 and a scaled value of 40 give
		// Rect(50, 200, 150, 280).
		int height = this.getHeight() - DimensUtils.getScaledDp(getContext(), 20);
		Rect r = new Rect(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height);

		return r;
	}

	public final Rect getLayoutBounds()
	{
		// These coordinates are relative to the parent, unlike those from getScreenBounds.
		Rect r = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());

		return r;
	}

}
