/*
 * Hosts card drags as a RelativeLayout that forwards key events, intercepted touches, touches and
 * unhandled focus moves to its DragController. setDragController must be called before key events
 * or unhandled moves arrive, because those are forwarded without a null check.
 * computeLocationInLayer turns a descendant's position into this layer's coordinates; the
 * controller uses it for hit tests and to place the drag shadow.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.utils.Logger;

public class DragLayer extends RelativeLayout {
	DragController dragController;
	private int dragState = 0;

	public DragLayer(final Context context) {
		super(context);
	}

	public DragLayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public DragLayer(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setDragController(final DragController controller) {
		dragController = controller;
	}

	/**
	 * onDragStart and onDragEnd are static hooks with empty bodies; DragController calls them when
	 * a drag starts and ends.
	 */
	public static void onDragStart() {
	}

	public static void onDragEnd() {
	}

	// Swallow key events while a drag is in progress
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		return dragController.hasActiveDrag() || super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		try {
			// Any exception from the controller, including a NullPointerException when none is
			// set, falls back to the default RelativeLayout interception.
			return this.dragController.handleInterceptTouch(ev);
		} catch (Exception e) {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		try {
			// A failure during a drag, such as a ChainedException from a drop, is logged and the
			// event then gets default handling.
			return this.dragController.handleTouchEvent(ev);
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error@onTouchEvent:"
					+ e.getMessage(), e);
			return super.onTouchEvent(ev);
		}

	}

	@Override
	public boolean dispatchUnhandledMove(final View focused,
			final int direction) {
		return dragController.forwardUnhandledMove(focused, direction);
	}

	// Maps the origin of a descendant view into this layer's coordinates
	public final void computeLocationInLayer(View descendant, int[] location) {
		Matrix m;

		// location is output only: any values passed in are replaced with 0 so the walk starts
		// from the descendant's own origin.
		location[0] = 0;
		location[1] = 0;

		float[] mPoint = new float[2];
		mPoint[0] = location[0];
		mPoint[1] = location[1];

		m = descendant.getMatrix();
		// The view's transform matrix (translation, scale, rotation) is applied to the point
		// before its left and top offsets are added.
		m.mapPoints(mPoint);

		descendant.getScaleX();

		mPoint[0] += descendant.getLeft();
		mPoint[1] += descendant.getTop();

		ViewParent viewParent = descendant.getParent();
		// The walk climbs ancestors and subtracts their scroll, and it stops at this layer or at a
		// parent that is not a View. For example, a card at left 40 inside a row at left 100 with
		// no scroll gives x = 140.
		while (viewParent instanceof View && viewParent != this) {
			final View view = (View) viewParent;
			m = view.getMatrix();
			m.mapPoints(mPoint);
			view.getScaleX();
			mPoint[0] += view.getLeft() - view.getScrollX();
			mPoint[1] += view.getTop() - view.getScrollY();

			viewParent = view.getParent();
		}

		// Each coordinate is rounded to the nearest whole pixel.
		location[0] = Math.round(mPoint[0]);
		location[1] = Math.round(mPoint[1]);

	}
}
