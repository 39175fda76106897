package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.utils.GradientColors;
import com.malaysia.developing.R;

import java.util.Observable;
import java.util.Observer;

/**
 * Turn countdown ring on a seat (id progressview). While running, the arc shrinks from a full
 * circle to nothing over the turn time and its colour goes from green to red. When the time is up
 * the ring stops, goes back to zero and notifies its observers once.
 */
public class ProgressView extends View {
	/** Number of steps in a turn: one redraw and one colour per step. */
	private static final int STEPS = 100;

	/** Turn time in milliseconds, shared by all seats. */
	public static int duration = 20000;

	/** Observers of the turn's end; a seat re-inflating its layout hands it to the new view. */
	public Observable observable = new AlwaysChangedObservable(this);
	/** Width of the ring's line, in pixels. */
	public int strokeWidth;
	/** Space between the view's edges and the ring, in pixels. */
	public int padding;

	private final ProgressHandler handler = new ProgressHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	/**
	 * One colour per step; the step index in onDraw is clamped to STEPS - 1 to stay inside this
	 * array.
	 */
	private final int[] colors = GradientColors.createGradient(STEPS);
	/** Time of the turn already gone, in milliseconds. */
	private int value = 0;
	private long startTime;
	private boolean running = false;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dimen3);
		padding = getResources().getDimensionPixelOffset(R.dimen.dimen6);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Sets the turn time of every seat, in seconds.
	 */
	public static void setDuration(int seconds) {
		// Also changes the time of a seat's countdown that is already running.
		duration = seconds * 1000;
	}

	public void addObserver(Observer observer) {
		observable.addObserver(observer);
	}

	public void removeObserver(Observer observer) {
		observable.deleteObserver(observer);
	}

	/**
	 * Runs the countdown from the time already gone (0 after reset, or what setValue gave). The
	 * first step is posted so it runs on the UI thread.
	 */
	public void start() {
		// Backdating the start by the time already gone lets the countdown resume where it
		// stopped.
		startTime = SystemClock.uptimeMillis() - value;
		running = true;
		post(new ProgressUpdater(this));
	}

	/**
	 * Stops the countdown and hides the ring; the time gone is kept for a later start.
	 */
	public void stop() {
		running = false;
		// Drops any step already queued on the handler.
		handler.removeMessages(0);
		post(new ProgressRedrawer(this));
	}

	/**
	 * Stops the countdown and sets the time gone back to zero.
	 */
	public void reset() {
		running = false;
		handler.removeMessages(0);
		value = 0;
		post(new ProgressRedrawer(this));
	}

	/**
	 * Sets the time of the turn already gone, in milliseconds; a running countdown goes on from
	 * there.
	 */
	public void setValue(int elapsed) {
		value = elapsed;
		startTime = SystemClock.uptimeMillis() - elapsed;
		post(new ProgressRedrawer(this));
	}

	/**
	 * Moves one step forward and redraws.
	 */
	void advance() {
		tick();
		invalidate();
	}

	/**
	 * One step of a running countdown: reads the clock, then either queues the next step or, when
	 * the time is up, stops, goes back to zero and notifies the observers.
	 */
	void tick() {
		if (!running)
			return;
		// Elapsed time is read from the clock each step, so late steps do not slow the countdown.
		// At 20 s, steps are queued every 200 ms.
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// State is reset before observers are told, so an observer calling start() begins a new
		// turn from zero.
		if (elapsed >= duration) {
			running = false;
			value = 0;
			// A plain java.util.Observable would notify no one here, since this class never calls
			// setChanged.
			observable.notifyObservers();
		} else {
			value = (int) elapsed;
			handler.scheduleUpdate(duration / STEPS);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stopped ring draws nothing; that is how stop and reset hide it.
		if (!running)
			return;
		// Example: 5 s gone of 20 s draws three quarters of the circle, a quarter of the way to red.
		int step = Math.min(STEPS - 1, (int) ((long) value * STEPS / duration));
		float left = 1f - (float) value / duration;
		// The stroke is centred on the arc, so the inset adds half its width to keep the line
		// inside the view.
		float inset = padding + strokeWidth / 2f;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(colors[step]);
		// -90° starts the arc at 12 o'clock, and the positive sweep runs clockwise.
		canvas.drawArc(bounds, -90, 360 * left, false, paint);
	}
}
