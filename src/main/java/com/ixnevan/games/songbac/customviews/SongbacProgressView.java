package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * The round countdown of the casino tables: a ring and the seconds left; the timeout listener runs
 * when it reaches zero.
 */
public class SongbacProgressView extends RelativeLayout {
	/** Length in ms of the last round started. */
	public static int totalTime = 0;

	ProgressBar progress;
	TextView text;
	CountDownTimer timer;
	Runnable timeoutListener;

	public SongbacProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.songbac_progress, this);
		progress = (ProgressBar) findViewById(R.id.prog);
		text = (TextView) findViewById(R.id.prog_text);
	}

	/**
	 * Static and shared by every instance; RoundTimerThread sleeps for this value.
	 */
	public static void setTotalTime(int time) {
		totalTime = time;
	}

	public final void setTimeoutListener(Runnable listener) {
		timeoutListener = listener;
	}

	/** Hides the countdown. */
	public final void reset() {
		stop();
		setVisibility(View.INVISIBLE);
	}

	/** Counts down the given milliseconds. */
	public final void start(final int time) {
		// Any running timer is cancelled first, so only one countdown can call the listener.
		stop();
		// At least 1, so a zero time still gives the bar a valid maximum.
		progress.setMax(Math.max(time, 1));
		setVisibility(View.VISIBLE);
		timer = new CountDownTimer(time, 250) {
			@Override
			public void onTick(long left) {
				progress.setProgress((int) left);
				// Rounds seconds up, e.g. 1001 ms shows 2, 1000 ms shows 1.
				text.setText(String.valueOf((left + 999) / 1000));
			}

			@Override
			public void onFinish() {
				progress.setProgress(0);
				text.setText("0");
				if (timeoutListener != null) {
					timeoutListener.run();
				}
			}
		}.start();
	}

	public final void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public final void release() {
		stop();
		// Cancels and forgets the listener; a later start then calls nothing.
		timeoutListener = null;
	}
}
