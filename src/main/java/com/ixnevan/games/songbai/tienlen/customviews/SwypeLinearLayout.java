/*
 * Linear layout that watches touches on their way to its children and takes over a gesture that
 * ends as a wide horizontal swipe. The down event records the raw start point, and the up or
 * cancel event measures horizontal travel against a distance read from a dimension resource at
 * construction. The event is claimed only when a swipe listener is set; otherwise every event goes
 * to the default handling.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class SwypeLinearLayout extends LinearLayout {

	/**
	 * -1 marks "no gesture in progress"; the up branch resets both to it, so a later up without a
	 * new down is ignored.
	 */
	private float startX = -1, startY = -1;
	private final int minSwipeDistance;
	private SwipeListener swipeListener;
	

	public SwypeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		minSwipeDistance = getResources().getDimensionPixelOffset(R.dimen.dimen192);
	}

	public SwypeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		minSwipeDistance = getResources().getDimensionPixelOffset(R.dimen.dimen192); 
	}

	public SwypeLinearLayout(Context context) {
		super(context);
		minSwipeDistance = getResources().getDimensionPixelOffset(R.dimen.dimen192);
	}

	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getRawX();
			startY = ev.getRawY();
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (startX != -1 && startY != -1) {
				float stopX = ev.getRawX();
				float stopY = ev.getRawY();
				// Positive dX means the finger moved left: start 500, stop 100 gives dX 400.
				float dX = startX - stopX;
				float dY = startY;
				startY = startX = -1;
				
				// Travel must strictly exceed the threshold. When it does and a listener is set,
				// returning true intercepts the gesture so the children stop receiving it.
				if (Math.abs(dX) > minSwipeDistance) {
					if (dX < 0) {
						Logger.logDebug("SwypeLinearLayout", "Swipe Left to Right");
						if (swipeListener != null) {
							return true;
						} else {
							return super.onInterceptTouchEvent(ev);
						}
					} else if (dX > 0) {
						Logger.logDebug("SwypeLinearLayout", "Swipe Right to Left");
						if (swipeListener != null) {
							return true;
						} else {
							return super.onInterceptTouchEvent(ev);
						}
					}
				}

			} else {
				return super.onInterceptTouchEvent(ev);
			}
			break;
		}
		
		return super.onInterceptTouchEvent(ev);
	}

	

}
