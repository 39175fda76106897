/*
 * Runs card drags in the phom hand. handleInterceptTouch records the down point, and startDrag
 * then snapshots the pressed CardView into a DragShadowView placed on the DragLayer at that point.
 * After that, touch events moved the shadow, highlight the target under the finger and, on
 * release, drop onto the send zone or a card. The methods share the dragging flag, dragData,
 * dragCardIndex and currentTarget. endDrag reports the result back to the source card through
 * onDropComplete, removes the shadow and releases the action controls' touch interception.
 * setDragLayer must come before any touch, because clampPosition uses the layer without a null
 * check.
 */
package com.ixnevan.games.songbai.phom.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.HandActionListener;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public final class DragController {
	private InputMethodManager inputMethodManager;
	private Context context;
	private IBinder windowToken;
	private View focusView;
	/**
	 * Hit tests check this zone before any card, and only while it is shown.
	 */
	private SendCardZone sendCardZone;
	private Vibrator vibrator;

	/**
	 * Indicates the drag is in progress
	 */
	private boolean dragging;

	/**
	 * x coordinate of the down event
	 */
	private float downX;

	/**
	 * y coordinate of the down event
	 */
	private float downY;

	private DragLayer dragLayer;

	/**
	 * The target highlighted last. It is compared by identity so onSelect fires only when the
	 * finger enters a new target, and it is cleared on each ACTION_DOWN.
	 */
	private HandActionListener currentTarget;

	private DragShadowView dragView = null;

	private GameActionControls actionControls;

	private Rect hitRect = new Rect();
	/**
	 * A shared buffer: startDrag fills it with the source's position, and each hit test then
	 * overwrites it.
	 */
	private final int[] dragLayerLocation = new int[2];
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private VelocityTracker velocityTracker;

	/**
	 * Index into cards of the card being dragged, or -1 when no drag is running.
	 */
	private int dragCardIndex = -1;
	private ArrayList<CardView> cards = new ArrayList<>();

	/**
	 * A single array that clampPosition returns on every call, so callers must read it before
	 * calling again.
	 */
	private int[] clampedPosition = new int[2];
	private Rect visibleRect = new Rect();

	Action dragData = null;

	/**
	 * Both are -1 when no drag is running. During a drag they are 3/5 of the shadow size and act
	 * as edge margins: a 130x182 shadow gives 78 and 109.
	 */
	int dragOffsetX = -1;
	int dragOffsetY = -1;

	boolean dropPending = false;
	private boolean consumed = false;

	public DragController(final Context context) {
		this.context = context;
		velocityTracker = VelocityTracker.obtain();
	}

	public final void setWindowToken(final IBinder windowToken) {
		this.windowToken = windowToken;
	}

	public final void setActionControls(final GameActionControls actionControls) {
		this.actionControls = actionControls;
	}

	public final void setCards(final ArrayList<CardView> cards) {
		this.cards = cards;
	}

	public final void startDrag(final View v, final CardValue data) {

		v.clearFocus();
		v.setPressed(false);

		// The caching flag and background color are saved so they can be restored after the
		// snapshot; they are restored only when a cache bitmap was obtained.
		final boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);

		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation
		final int color = v.getDrawingCacheBackgroundColor();
		// A cache built over a non-zero background is thrown away so the rebuilt cache has a
		// transparent background.
		v.setDrawingCacheBackgroundColor(0);

		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		final Bitmap bmp = v.getDrawingCache();
		Bitmap bitmap;
		if (bmp == null) {
			Log.e("Helper", "failed getViewBitmap(" + v + ")",
					new RuntimeException());
			bitmap = null;
		} else {
			// The cache is copied so it can be destroyed straight away.
			bitmap = Bitmap.createBitmap(bmp);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
		}

		if (bitmap != null) {
			if (actionControls != null) {
				// The action controls intercept touches while a drag runs, and endDrag turns this
				// off again.
				actionControls.setInterceptTouches(true);
			}

			final int[] loc = dragLayerLocation;
			if (dragLayer != null) {
				dragLayer.computeLocationInLayer(v, loc);
			} else {
				Logger.logWithTag("DragController", "mDragLayer nulll");
			}

			dropPending = false;

			// The source's top-left content corner in drag-layer coordinates.
			final int screenX = loc[0] + v.getPaddingLeft();
			final int screenY = loc[1] + v.getPaddingTop();

			Log.e("DragController", "screenX: " + screenX);
			Log.e("DragController", "screenY: " + screenY);

			dragData = data;
			final int width = bitmap.getWidth();
			final int h = bitmap.getHeight();

			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				Log.e("DragController", "init mInputMethodManager");
			}

			inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
			if (dragLayer != null) {
				DragLayer.onDragStart();
			}

			// The finger's offset inside the card. A down point of (150,400) over a card at
			// (120,360) gives (30,40), and DragShadowView adds 15 to each.
			final int touchOffsetX = (int) downX - screenX;
			final int touchOffsetY = (int) downY - screenY;
			dragging = true;
			if (vibrator != null) {
				vibrator.vibrate(35L);
			}
			dragView = new DragShadowView(context, dragLayer, bitmap,
					touchOffsetX, touchOffsetY, width, h);

			// From here on the clamp margins come from the enlarged shadow, not from the source
			// view.
			dragOffsetY = dragView.getBitmapHeight() * 3 / 5;
			dragOffsetX = dragView.getBitmapWidth() * 3 / 5;

			// The shadow is placed at the down point and the target under the finger is
			// highlighted at once, before any move.
			dragView.attachAt((int) downX, (int) downY);

			updateDragTarget((int) downX, (int) downY);

			// The snapshot is no longer needed because DragShadowView made its own scaled copy in
			// its constructor.
			bitmap.recycle();
			// The dragged view must be a CardView; its index is used later to report the drop
			// result.
			dragCardIndex = ((CardView) v).cardIndex;

			((CardView) v).setHighlightColor("#00000000");
		} else {
			Log.e("DragController", "bitmap b null");
		}
	}

	public final boolean isDragging() {
		return dragging;
	}

	public final void cancelDrag() {
		Log.e(getClass().getName(), "cancelDrag");
		endDrag(false);
	}

	private void endDrag(final boolean success) {
		// Only a running drag notifies the source card, removes the shadow and clears drag state;
		// touch interception is released even when no drag was running.
		if (dragging) {
			dragging = false;
			if (dragCardIndex != -1) {
				// An index outside the current card list is skipped, and no card is notified.
				if (cards.size() > dragCardIndex) {
					final CardView cardView = cards.get(dragCardIndex);
					if (cardView != null) {
						cardView.onDropComplete(dragData, success);
					}
				}
				dragCardIndex = -1;
			}

			if (dragLayer != null) {
				DragLayer.onDragEnd();
			}
			if (dragView != null) {
				dragView.detach();
				Log.e("DragController", "mDragView.remove()");
				dragView = null;
			}
			dragData = null;

			dragOffsetY = -1;
			dragOffsetX = -1;

		}
		if (actionControls != null) {
			actionControls.setInterceptTouches(false);
		}
	}

	private boolean tryDropAt(final float x, final float y)
			throws ChainedException {
		boolean success = false;
		// The drop counts as a success as soon as any target lies under the point; the target is
		// reset before it gets the dragged data and the source index.
		final HandActionListener target = findDropTargetAt((int) x, (int) y,
				dragLayerLocation);
		if (target != null) {
			Action data = dragData;
			int cardIndex = dragCardIndex;
			target.reset();
			data = dragData;
			target.onAction(dragData, dragCardIndex);
			success = true;
		}

		return success;
	}

	private void updateDragTarget(final int x, final int y) {
		// The shadow moves first. Entering a new target resets the old one and selects the new
		// one, leaving every target resets the old one, and currentTarget is stored last.
		dragView.moveTo(x, y);
		final HandActionListener target = findDropTargetAt(x, y,
				dragLayerLocation);
		if (target != null) {
			if (currentTarget != target) {
				if (currentTarget != null) {
					Action data = dragData;
					int cardIndex = dragCardIndex;
					currentTarget.reset();
				}
				Action data = dragData;
				target.onSelect(dragCardIndex);
			} else {
				Action data = dragData;
				int cardIndex = dragCardIndex;
			}
		} else if (currentTarget != null) {
			Action data = dragData;
			int cardIndex = dragCardIndex;
			currentTarget.reset();
		}
		currentTarget = target;
	}

	public final boolean handleInterceptTouch(final MotionEvent ev)
			throws ChainedException {
		// Called for every event on its way to the layer. The return value is dragging, so the
		// layer takes over the gesture once startDrag has set it.
		trackVelocity(ev);
		final int action = ev.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			final Context mContext = context;
			DisplayMetrics dis = this.displayMetrics;
			((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dis);
		}

		final float x = ev.getX();
		final float y = ev.getY();
		// The down point is also clamped, so it includes the +20 y shift. When idle, the -1
		// offsets allow almost the whole visible area.
		final int[] clampedPosition2 = clampPosition(x, y);
		final int clampedX = clampedPosition2[0];
		final int clampedY = clampedPosition2[1];

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = clampedX;
			downY = clampedY;

			currentTarget = null;
			break;

		case MotionEvent.ACTION_CANCEL:
			this.cancelDrag();
			break;

		case MotionEvent.ACTION_UP:
			if (this.dragging) {
				if (tryDropAt(clampedX, clampedY)) {
					this.endDrag(true);

				} else {
					this.endDrag(false);
				}
			} else {
				// Releasing with no drag running only releases the controls' touch interception.
				this.endDrag(false);
			}
			break;

		default:
			break;
		}

		return dragging;
	}

	/**
	 * Tests the shown send zone first, then walks the cards from last to first, so the topmost card
	 * wins where cards overlap. On a hit, dropCoordinates holds the point relative to the target.
	 */
	private HandActionListener findDropTargetAt(final int x, final int y,
			final int[] dropCoordinates) {
		final Rect frame = hitRect;
		final ArrayList<CardView> cards = this.cards;
		if (sendCardZone != null && sendCardZone.isShown()) {
			sendCardZone.getHitRect(frame);
			// getHitRect is in the parent's coordinates; the offset moves the frame into
			// drag-layer coordinates.
			dragLayer.computeLocationInLayer(sendCardZone, dropCoordinates);
			frame.offset(dropCoordinates[0] - sendCardZone.getLeft(),
					dropCoordinates[1] - sendCardZone.getTop());
			if (frame.contains(x, y)) {
				// A send-zone hit returns with dropCoordinates still holding the zone's layer
				// position rather than a point relative to the zone.
				return sendCardZone;
			}
		}
		CardView target;
		for (int i = cards.size() - 1; i >= 0; i--) {
			target = cards.get(i);
			target.getHitRect(frame);
			dragLayer.computeLocationInLayer(target, dropCoordinates);
			frame.offset(dropCoordinates[0] - target.getLeft(),
					dropCoordinates[1] - target.getTop());
			if (frame.contains(x, y)) {
				// For a card hit, the point becomes relative to that card's top-left.
				dropCoordinates[0] = x - dropCoordinates[0];
				dropCoordinates[1] = y - dropCoordinates[1];
				return target;
			}
		}
		target = null;
		return target;
	}

	private int[] clampPosition(final float x, final float y) {
		// The point is kept at least dragOffset inside each visible edge, and 20 is then added to
		// y. With a width of 800 and an offset of 78, x = 790 becomes 721; with a height of 480
		// and an offset of 109, y = 470 becomes 370 + 20 = 390.
		dragLayer.getLocalVisibleRect(visibleRect);
		clampedPosition[0] = (int) Math.max(
				visibleRect.left + dragOffsetX,
				Math.min(x, visibleRect.right - 1 - dragOffsetX));

		clampedPosition[1] = (int) Math.max(
				visibleRect.top + dragOffsetY,
				Math.min(y, visibleRect.bottom - 1 - dragOffsetY))
				+ 20;

		return clampedPosition;
	}

	public final boolean hasActiveDrag() {
		return dragging;
	}

	public final boolean forwardUnhandledMove(final View sourceView,
			final int direction) {
		// Returns false when no focus view is set.
		return focusView != null && focusView.dispatchUnhandledMove(sourceView,
				direction);
	}

	public final boolean handleTouchEvent(final MotionEvent event)
			throws ChainedException {
		boolean handled = false;
		// Touches are only handled during a drag, and then every event is consumed.
		if (dragging) {
			trackVelocity(event);
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
			final int[] clampedPosition2 = clampPosition(x, y);
			final int clampedX = clampedPosition2[0];
			final int clampedY = clampedPosition2[1];

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = clampedX;
				downY = clampedY;
				break;
			case MotionEvent.ACTION_MOVE:
				updateDragTarget(clampedX, clampedY);
				break;

			case MotionEvent.ACTION_UP:
				// The target is updated at the release point before dropping, so the highlight
				// matches where the card lands.
				updateDragTarget(clampedX, clampedY);

				if (dragging) {
					if (tryDropAt(clampedX, clampedY)) {
						this.endDrag(true);
					} else {
						this.endDrag(false);
					}
				} else {
					this.endDrag(false);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				this.cancelDrag();
				break;

			default:
				break;
			}
			handled = true;
		}
		return handled;
	}

	public final void setDragCardIndex(final int dragCardIndex) {
		// startDrag replaces this value with the source card's own index.
		this.dragCardIndex = dragCardIndex;
	}

	public final void setSendCardZone(final SendCardZone zone) {
		sendCardZone = zone;
	}

	public final void setDragLayer(final DragLayer layer) {
		dragLayer = layer;
	}

	public final boolean isConsumed() {
		return consumed;
	}

	private void trackVelocity(final MotionEvent event) {
		// The tracker is obtained again if it was cleared.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}
}
