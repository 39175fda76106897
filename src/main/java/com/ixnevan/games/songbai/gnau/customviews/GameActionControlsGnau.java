/*
 * Holds the six action buttons of the gnau game controls and shows the set that matches the
 * current action type. The public constructors inflate game_controls_gnau, and the protected ones
 * let a subclass pass its own layout to the base class. initViews looks the buttons up by id and
 * initData attaches a listener to each one, so initViews must run before initData. setActionType
 * hides and enables every button, then reveals the buttons for the given code.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class GameActionControlsGnau extends GameActionControls {

	/**
	 * These stay null until initViews runs, and the getters below return them as they are.
	 */
	protected ButtonProgress readyButton;
    protected ButtonProgress notReadyButton;
    protected ButtonProgress startButton;
    protected ButtonProgress autoArrangeButton;
    protected ButtonProgress doneButton;
    protected ButtonProgress resortButton;

    public GameActionControlsGnau(final Context context, final AttributeSet attrs)
    {
        this(R.layout.game_controls_gnau, context, attrs);
    }

    public GameActionControlsGnau(final Context context, final AttributeSet attrs, final int defStyle)
    {
        this(R.layout.game_controls_gnau, context, attrs, defStyle);
    }


    protected GameActionControlsGnau(final int layout, final Context context, final AttributeSet attrs)
    {
        super(layout, context, attrs);
    }

    protected GameActionControlsGnau(final int layout, final Context context, final AttributeSet attrs, int defStyle)
    {
        super(layout, context, attrs, defStyle);
    }


    @Override
	protected final void initViews() 
	{
		readyButton = (ButtonProgress) findViewById(R.id.sansang);
        notReadyButton = (ButtonProgress) findViewById(R.id.bosansang);
        startButton = (ButtonProgress) findViewById(R.id.batdau);
        autoArrangeButton = (ButtonProgress) findViewById(R.id.auto_binh);
        doneButton = (ButtonProgress) findViewById(R.id.done_binh);
        resortButton = (ButtonProgress) findViewById(R.id.resort);
	}

    @Override
    protected final void initData()
    {
        // Each listener class gets this controls object and is paired with exactly one button.
        readyButton.setOnClickListener(new ActionButtonListener0(GameActionControlsGnau.this));
        notReadyButton.setOnClickListener(new ActionButtonListener1(GameActionControlsGnau.this));
        startButton.setOnClickListener(new ActionButtonListener2(GameActionControlsGnau.this));
        autoArrangeButton.setOnClickListener(new ActionButtonListener3(GameActionControlsGnau.this));
        doneButton.setOnClickListener(new ActionButtonListener4(GameActionControlsGnau.this));
        resortButton.setOnClickListener(new ActionButtonListener5(GameActionControlsGnau.this));
    }

    @Override
    public final void setActionType(int actionType)
    {
        // Debug
        Logger.logWithTag("View", "setControlState: " + actionType);

        // Hide all
        readyButton.setVisibility(GONE);
        notReadyButton.setVisibility(GONE);
        startButton.setVisibility(GONE);
        autoArrangeButton.setVisibility(GONE);
        doneButton.setVisibility(GONE);
        resortButton.setVisibility(GONE);

        // Enable all
        readyButton.setEnabled(true);
        notReadyButton.setEnabled(true);
        startButton.setEnabled(true);
        autoArrangeButton.setEnabled(true);
        doneButton.setEnabled(true);
        resortButton.setEnabled(true);
        // Codes 1 and 6 both show only the ready button, and 7 shows auto-arrange and done
        // together. Codes 3, 4, 5 and any unlisted value leave every button hidden. For example,
        // setActionType(0) leaves only notReady visible.
        switch (actionType)
        {
            case 0:
                notReadyButton.setVisibility(VISIBLE);
                break;
            case 1:
                readyButton.setVisibility(VISIBLE);
                break;
            case 2:
                startButton.setVisibility(VISIBLE);
                break;
            case 6:
                readyButton.setVisibility(VISIBLE);
                break;
            case 7:
                autoArrangeButton.setVisibility(VISIBLE);
                doneButton.setVisibility(VISIBLE);
                doneButton.setEnabled(true);
                autoArrangeButton.setEnabled(true);
                break;
            case 8:
                resortButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the auto-arrange button as a plain View; it is null before initViews has run.
     */
    public final View getAutoArrangeView()
	{
		return autoArrangeButton;
	}

    public final View getDoneView()
	{
		return doneButton;
	}
}
