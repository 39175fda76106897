package com.ixnevan.customviews.horizontalseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.malaysia.developing.R;

/**
 * Determinate progress bar after the framework's ProgressBar, the base of AbsVerticalSeekBar. The
 * progress drawable (android:progressDrawable, e.g. a clip drawable growing upward) gets the level
 * of the progress; the progress layer of a layer drawable is used when it has one.
 */
public class VerticalProgressBar extends View {
	/**
	 * Sizes are in pixels; the defaults are replaced by android:minWidth and its sibling
	 * attributes when they are set.
	 */
	int minWidth = 24;
	int maxWidth = 48;
	int minHeight = 24;
	int maxHeight = 48;

	int paddingLeft;
	int paddingTop;
	int paddingRight;
	int paddingBottom;

	/**
	 * The parent while the bar is attached to a window.
	 */
	ViewParent viewParent;

	private int progress;
	private int max = 100;
	private Drawable progressDrawable;

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Padding is read only here, so a later setPadding does not move where the drawable is
		// sized or drawn.
		paddingLeft = getPaddingLeft();
		paddingTop = getPaddingTop();
		paddingRight = getPaddingRight();
		paddingBottom = getPaddingBottom();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar, defStyle, 0);
		progressDrawable = a.getDrawable(R.styleable.VerticalProgressBar_android_progressDrawable);
		if (progressDrawable != null) {
			// The callback lets the drawable ask this view to redraw; verifyDrawable accepts it.
			progressDrawable.setCallback(this);
		}
		minWidth = a.getDimensionPixelSize(R.styleable.VerticalProgressBar_android_minWidth, minWidth);
		maxWidth = a.getDimensionPixelSize(R.styleable.VerticalProgressBar_android_maxWidth, maxWidth);
		minHeight = a.getDimensionPixelSize(R.styleable.VerticalProgressBar_android_minHeight, minHeight);
		maxHeight = a.getDimensionPixelSize(R.styleable.VerticalProgressBar_android_maxHeight, maxHeight);
		// Max is set before progress, so the progress is clamped against the attribute's max
		// rather than the default 100.
		setMax(a.getInt(R.styleable.VerticalProgressBar_android_max, max));
		setProgress(a.getInt(R.styleable.VerticalProgressBar_android_progress, progress));
		a.recycle();
	}

	public Drawable getProgressDrawable() {
		return progressDrawable;
	}

	/**
	 * The drawable the bar draws now, its progress drawable.
	 */
	Drawable getCurrentDrawable() {
		return progressDrawable;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * A negative max counts as 0; a progress above the new max is lowered to it.
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			max = 0;
		}
		if (max != this.max) {
			this.max = max;
			if (progress > max) {
				progress = max;
			}
			refreshProgress(false);
		}
	}

	public synchronized void setProgress(int progress) {
		setProgress(progress, false);
	}

	/**
	 * Clamps the progress to 0..max; fromUser tells whether a touch or key moved it.
	 */
	synchronized void setProgress(int progress, boolean fromUser) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		// Equal values skip the refresh, so onProgressRefresh runs only on a real change.
		if (progress != this.progress) {
			this.progress = progress;
			refreshProgress(fromUser);
		}
	}

	private void refreshProgress(boolean fromUser) {
		// A max of 0 gives a scale of 0 instead of dividing by zero. For example, progress 25 of
		// max 200 gives 0.125, which is level 1250.
		float scale = max > 0 ? (float) progress / (float) max : 0;
		Drawable d = progressDrawable;
		if (d != null) {
			Drawable layer = null;
			if (d instanceof LayerDrawable) {
				layer = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress);
			}
			// Drawable levels run from 0 to 10000.
			(layer != null ? layer : d).setLevel((int) (scale * 10000));
		} else {
			// With no drawable there is no level to set, so the view only redraws.
			invalidate();
		}
		onProgressRefresh(scale, fromUser);
	}

	/**
	 * Called after the progress changed, with progress / max.
	 */
	void onProgressRefresh(float scale, boolean fromUser) {
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return who == progressDrawable || super.verifyDrawable(who);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Only a stateful drawable takes the view's pressed or focused state.
		if (progressDrawable != null && progressDrawable.isStateful()) {
			progressDrawable.setState(getDrawableState());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		viewParent = getParent();
	}

	@Override
	protected void onDetachedFromWindow() {
		viewParent = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (progressDrawable != null) {
			// Bounds leave out the padding; onDraw shifts the canvas by the left and top padding
			// to place them.
			progressDrawable.setBounds(0, 0, w - paddingLeft - paddingRight, h - paddingTop - paddingBottom);
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable d = getCurrentDrawable();
		if (d != null) {
			// save and restore keep the padding shift from reaching later drawing on this canvas.
			canvas.save();
			canvas.translate(paddingLeft, paddingTop);
			d.draw(canvas);
			canvas.restore();
		}
	}
}
