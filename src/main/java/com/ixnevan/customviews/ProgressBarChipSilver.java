package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.malaysia.developing.R;

/**
 * Progress indicator: a silver chip turning about its centre. It turns from creation on, so the
 * screens only show and hide it.
 */
public final class ProgressBarChipSilver extends ImageView
{
	public ProgressBarChipSilver(final Context context)
	{
		super(context);
		setImageResource(R.drawable.chipsilversmall);
		startSpinning();
	}

	public ProgressBarChipSilver(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		setImageResource(R.drawable.chipsilversmall);
		startSpinning();
	}

	/**
	 * (Re)starts the endless turn, one round a second.
	 */
	public final void startSpinning()
	{
		// The pivot at 0.5, 0.5 of the view's own size is its centre.
		final RotateAnimation rotation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		// Linear timing keeps the speed even, with no easing at each round.
		rotation.setInterpolator(new LinearInterpolator());
		startAnimation(rotation);
	}

	/**
	 * Hidden, it stops turning (a parent draws a child that has an animation even when it is
	 * hidden); shown again, it turns again.
	 */
	@Override
	public void setVisibility(final int visibility)
	{
		super.setVisibility(visibility);
		// Hiding clears the animation, because a parent still draws a child that has an animation
		// even when the child is hidden.
		if (visibility != VISIBLE)
			clearAnimation();
		else if (getAnimation() == null)
			startSpinning();
	}
}
