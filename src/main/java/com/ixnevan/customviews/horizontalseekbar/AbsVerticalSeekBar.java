package com.ixnevan.customviews.horizontalseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.malaysia.developing.R;

/**
 * Vertical seek bar whose progress grows upward: touch y is measured from the bottom edge.
 */
public class AbsVerticalSeekBar extends VerticalProgressBar {
	/**
	 * On touch, this offset plus the scaled value from the position of the
	 * touch will form the progress value. Usually 0.
	 */
	float touchOffset;

	/**
	 * Whether this is user seekable.
	 */
	boolean touchEnabled = true;

	/**
	 * Progress step applied on each key press.
	 */
	private int keyStep = 1;

	/**
	 * The drawable for the seek bar's thumb.
	 */
	private Drawable thumb;

	/**
	 * The thumb's offset after the position is changed
	 * The offset is how much of the thumb is shown at zero progress
	 */
	private int thumbOffset;

	/**
	 * The thumb center
	 */
	private int thumbCenter = 0;

	/**
	 * The alpha used for the thumb when disabled.
	 */
	private float disabledAlpha;

	public AbsVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Index 0 is read as the thumb drawable and index 1 as the thumb offset.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsVerticalSeekBar, defStyle, 0);
		Drawable thumb = a.getDrawable(0);
		if (thumb != null) {
			thumb.setCallback(this);
			// Default offset is half the thumb height; the attribute read below can override it.
			thumbOffset = thumb.getIntrinsicHeight() / 2;
		}
		this.thumb = thumb;
		invalidate();
		
		thumbOffset = a.getDimensionPixelOffset(1, thumbOffset);
		invalidate();
		a.recycle();
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.AbsVerticalSeekBarTheme, 0, 0);
		// Falls back to 0.5 when the theme does not set it.
		disabledAlpha = b.getFloat(0, 0.5f);
		b.recycle();
	}
	
	/**
	 * Constructor called from the Android framework, when creating objects from
	 * 	the layout XML files.
	 */
	public AbsVerticalSeekBar(Context context, AttributeSet attrs) {
		// This constructor skips the thumb and alpha setup: thumb stays null and disabledAlpha
		// stays 0.
		super(context, attrs);
	}

	@Override
	public final synchronized void setMax(int max) {
		super.setMax(max);
	
	    //update keystep for each max delta.
		if (keyStep == 0 || getMax()/keyStep > 20) {
			int newKeyStep = Math.max(1, Math.round((float) getMax() / 20));
			keyStep = newKeyStep < 0 ? -newKeyStep : newKeyStep;
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return who == thumb || super.verifyDrawable(who);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Drawable progressDrawable = getProgressDrawable();
		if (progressDrawable != null) {
			// Disabled at alpha 0.5 gives 127.
			progressDrawable.setAlpha(isEnabled() ? 255 : (int) (255 * disabledAlpha));
		}
	
		if (thumb != null && thumb.isStateful()) {
			int[] state = getDrawableState();
			thumb.setState(state);
		}
	}

	@Override
	void onProgressRefresh(float scale, boolean fromTouch) {
		final Drawable thumb = this.thumb;
		if (thumb != null) {
			// MIN_VALUE keeps the thumb's current left and right, so only its vertical position
			// moves.
			layoutThumb(getHeight(), thumb, scale, Integer.MIN_VALUE);
			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Drawable d = getCurrentDrawable();
		int thumbWidth = (thumb == null) ? 0 : thumb.getIntrinsicWidth();
		
		// The max height does not incorporate the thumb - that's because the
		// thumb may be larger than the actual track. We adjust the max height
		// so the extra spacing is equal on both sides of the bar.
		int lThumbWidth = thumbWidth;
		int max = Math.min(maxWidth, w - paddingRight - paddingLeft);
		// Scale is 0 when max is 0, avoiding a division by zero.
		final float scale = getMax() > 0 ? (float) getProgress() / (float) getMax() : 0;
		if (lThumbWidth > max) {
			// When the thumb is wider than the track, the track is inset by half the excess and
			// the thumb starts that far left. E.g. thumb 40, track 20 gives a gap of 10.
			final int gapForVerticalThumb = (lThumbWidth - max) / 2;
			if (thumb != null) {
				layoutThumb(h, thumb, scale, -1 * gapForVerticalThumb);
			}
	
			if (d != null) {
				d.setBounds(gapForVerticalThumb, 0, w - paddingRight - paddingLeft - gapForVerticalThumb, h
						- paddingBottom - paddingTop);
			}
		} else {
			if (d != null) {
				d.setBounds(0, 0, w - paddingRight - paddingLeft, h - paddingBottom - paddingTop);
			}
			// Otherwise the thumb is centered on the track, e.g. track 30 and thumb 20 give a gap
			// of 5.
			final int gapForVerticalThumb = (max - lThumbWidth) / 2;
			if (thumb != null) {
				layoutThumb(h, thumb, scale, gapForVerticalThumb);
			}
		}
	}

	/**
	 * @param gapForThumb This is the distance from the left edge of this
	 *        progressbar to the where the X position of the thumb is put.
	 *        The same value is also used for the gap from right edge as well.
	 *
	 *        Specifying Integer.MIN_VALUE as gap for thumb makes it use the bounds of the thumb.
	 */
	private void layoutThumb(final int h, final Drawable thumb, final float scale, final int gapForThumb) {
		final int availableHeight = h - paddingTop - paddingBottom;
		final int thumbWidth = thumb.getIntrinsicWidth();
		final int thumbHeight = thumb.getIntrinsicHeight();
	
		// Thumb top measured from the top, so progress 0 sits at the bottom. E.g. available 200,
		// thumb 40, offset 20 give a travel of 200; scale 0.25 puts the top at 150.
		final int scaleHeight = (int) ((availableHeight - thumbHeight + thumbOffset * 2) * (1.0f - scale));
		final int bottom =  scaleHeight;
	
		int right, left;
		if (gapForThumb == Integer.MIN_VALUE) {
			final Rect oldBounds = thumb.getBounds();
			left = oldBounds.left;
			right = oldBounds.right;
		} else {
			left = gapForThumb;
			right = gapForThumb + thumbWidth;
		}
		// Same vertical shift as onDraw applies: paddingTop minus thumbOffset.
		thumbCenter = bottom + thumbHeight/2 + paddingTop - thumbOffset;
		
		thumb.setBounds(left, bottom, right, bottom + thumbHeight);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
		if (thumb != null) {
			canvas.save();
			// position the thumb relative to the top padding
			canvas.translate(getMeasuredWidth() - 46 >> 1, paddingTop
					- thumbOffset);
			thumb.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getCurrentDrawable();
	
		int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();

		//Report measured view dimensions;
		int dw = 0;
		int dh = 0;
		if (d != null) {
			Math.max(minWidth, Math.min(maxWidth,
					d.getIntrinsicWidth()));
			// Width comes from the thumb alone, 0 without one.
			dw = Math.max(thumbWidth, 0);
	
			dh = Math.max(minHeight, Math.min(maxHeight,
					d.getIntrinsicHeight()));
		}
	
		dw += paddingLeft + paddingRight;
		dh += paddingTop + paddingBottom;
	
		dh = resolveSize(dh, heightMeasureSpec);
		setMeasuredDimension(resolveSize(dw, widthMeasureSpec), dh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || !isEnabled()) {
			return false;
		}
	
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				onTouchDown();
				updateFromTouch(event);
				break;
	
			case MotionEvent.ACTION_MOVE:
				updateFromTouch(event);
	
				// Once dragging, the parent is asked not to take over the gesture.
				if (viewParent != null) {
	                viewParent.requestDisallowInterceptTouchEvent(true);
				}
				break;
	
			case MotionEvent.ACTION_UP:
				updateFromTouch(event);
				// fall through
			case MotionEvent.ACTION_CANCEL:
				onTouchUp();
				setPressed(false);
				invalidate();
				break;
		}
	
		// Every event is consumed while touch is enabled.
		return true;
	}

	private void updateFromTouch(MotionEvent event) {
		final int height = getHeight();
		final int availableHeight = height - paddingTop - paddingBottom;
		// Flipped so y counts up from the bottom edge.
		final int y = height - (int)event.getY();
		float scale = 0;
		float progress = 0;
		// Touches inside the bottom padding give 0 and inside the top padding give max;
		// touchOffset is added only between them. E.g. height 220, padding 10, event y 60: y 160,
		// scale 0.75, with max 100 that is 75.
		if (y < paddingBottom) {
			scale = 0.0f;
		} else if (y > height - paddingTop) {
			scale = 1.0f;
		} else {
			scale = (float)(y - paddingBottom) / (float)availableHeight;
			progress = touchOffset;
		}
	
		progress += scale * getMax();
		setProgress((int)progress, true);
	}

	void onTouchDown() {
	
	}

	void onTouchUp() {
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int progress = getProgress();
	
		switch (keyCode) {
	
			case KeyEvent.KEYCODE_DPAD_UP:
				// A step is applied only when not already at max or 0, and always in full.
				if (progress < getMax()) {
					setProgress(progress + keyStep, true);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (progress > 0) {
					setProgress(progress - keyStep, true);
					return true;
				}
				break;
		}
	
		return super.onKeyDown(keyCode, event);
	}

}
