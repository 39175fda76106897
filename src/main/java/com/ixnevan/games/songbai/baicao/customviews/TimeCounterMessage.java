/*
 * Shows a message with a seconds countdown and a progress bar until hide is called. showMessage
 * starts a CountdownTicker whose ticks and finish are posted to this view's handler, and
 * updateTime writes the remaining whole seconds into the time text. The running flag blocks a
 * second positive-duration message until hide clears it.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressView;
import com.malaysia.developing.R;

public class TimeCounterMessage extends RelativeLayout
{
    TimeCounterListener counterListener;

    private TextView messageView;
    private TextView timeView;
    private ProgressView progressView;
    boolean running = false;
    /**
     * Created along with the view, so posted tick runnables run on the thread that built it.
     */
    Handler handler = new Handler();
    private CountDownTimer countDownTimer;

    public TimeCounterMessage(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.timecountermessage, this);

        // Get views
        messageView = (TextView) findViewById(R.id.message);
        timeView = (TextView) findViewById(R.id.time);
        progressView = (ProgressView) findViewById(R.id.progressview);
    }

    public final ProgressView getProgressView()
    {
        return progressView;
    }

    public final void showMessage(String message, long duration)
    {
        // While a countdown runs, a new positive duration is ignored; a duration of 0 always hides
        // the view.
        if(!running || duration <= 0)
        {
            if (duration == 0)
            {
                hide();
            }
            else
            {
                // Display view
                setVisibility(VISIBLE);

                // Update message
                messageView.setText(message);

                // Create new timer
                countDownTimer = new CountdownTicker(this, duration * 1000);
                // Duration is in seconds: 5 becomes a 5000 ms timer that ticks each second.
                countDownTimer.start();
                running = true;

                ProgressView.setDuration((int) duration);
                progressView.start();
            }
        }
    }

    public final void updateTime(long millis)
    {
        // Integer division drops the fraction, so 4500 ms shows as 4.
        timeView.setText(String.valueOf(millis / 1000));
    }

    public final boolean isRunning()
    {
        return running;
    }

    public final void hide()
    {
        setVisibility(GONE);
        running = false;
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        progressView.stop();
    }
}
