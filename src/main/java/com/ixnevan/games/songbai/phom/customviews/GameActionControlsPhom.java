/*
 * Drives the action button bar of the phom table. initViews looks up the eight ButtonProgress
 * buttons in game_controls_phom and initData attaches a click listener to each one, so initViews
 * must run first. setActionType then turns an action type code into a set of visible buttons.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.malaysia.developing.R;

public class GameActionControlsPhom extends GameActionControls {

    protected ButtonProgress startButton;
    protected ButtonProgress readyButton;
    protected ButtonProgress notReadyButton;
    protected ButtonProgress eatButton;
    /**
     * Unlike the other buttons, this one is public.
     */
    public ButtonProgress discardButton;
    protected ButtonProgress surrenderButton;
    protected ButtonProgress autoArrangeButton;
    protected ButtonProgress continueButton;

    public GameActionControlsPhom(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_phom, context, attrs);
    }

    @Override
    protected final void initViews() {
        startButton = (ButtonProgress) findViewById(R.id.batdau);
        readyButton = (ButtonProgress) findViewById(R.id.sansang);
        notReadyButton = (ButtonProgress) findViewById(R.id.bosansang);
        eatButton = (ButtonProgress) findViewById(R.id.an);
        discardButton = (ButtonProgress) findViewById(R.id.danh);
        surrenderButton = (ButtonProgress) findViewById(R.id.habai);
        autoArrangeButton = (ButtonProgress) findViewById(R.id.tuxepbai);
        continueButton = (ButtonProgress) findViewById(R.id.tieptuc);
    }

    @Override
    protected final void initData() {
        // Each listener gets this control bar. The auto-arrange and continue buttons get theirs
        // last.
        readyButton.setOnClickListener(new PhomActionClickListener(this));
        notReadyButton.setOnClickListener(new NotReadyClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        eatButton.setOnClickListener(new EatClickListener(this));
        discardButton.setOnClickListener(new DiscardClickListener(this));
        surrenderButton.setOnClickListener(new SurrenderClickListener(this));

        continueButton.setOnClickListener(new ContinueClickListener(this));
        autoArrangeButton.setOnClickListener(new AutoArrangeClickListener(this));
    }

    @Override
    public final void setActionType(final int buttonType) {
        // While "continue" is shown, these action types must not replace it
        if (continueButton.getVisibility() == View.VISIBLE
                && (buttonType == 7
                || buttonType == 10
                || buttonType == 12 || buttonType == 11)) {
            return;
        }
        // Each call that passes the guard first hides and re-enables all eight buttons, so the
        // result depends only on the new code; codes with no case leave every button hidden.
        readyButton.setVisibility(View.GONE);
        notReadyButton.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);

        eatButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        surrenderButton.setVisibility(View.GONE);

        autoArrangeButton.setVisibility(View.GONE);

        continueButton.setVisibility(View.GONE);

        // Re-enabling here means a button disabled since the last call is clickable again when it
        // is shown.
        readyButton.setEnabled(true);
        notReadyButton.setEnabled(true);
        startButton.setEnabled(true);

        eatButton.setEnabled(true);
        discardButton.setEnabled(true);
        surrenderButton.setEnabled(true);

        autoArrangeButton.setEnabled(true);

        continueButton.setEnabled(true);

        // For example, 10 shows eat and auto-arrange, 20 adds surrender to those two, 11 and 21
        // both show discard and auto-arrange, and 15 shows only continue.
        switch (buttonType) {
            case 7:
                autoArrangeButton.setVisibility(View.VISIBLE);
                break;

            case 8:
                notReadyButton.setVisibility(View.VISIBLE);
                break;

            case 9:
                readyButton.setVisibility(View.VISIBLE);
                break;

            case 10:
                eatButton.setVisibility(View.VISIBLE);
                autoArrangeButton.setVisibility(View.VISIBLE);
                break;

            case 11:
                discardButton.setVisibility(View.VISIBLE);
                autoArrangeButton.setVisibility(View.VISIBLE);
                break;

            case 12:
                surrenderButton.setVisibility(View.VISIBLE);
                break;

            case 13:
                startButton.setVisibility(View.VISIBLE);
                break;

            case 15:
                continueButton.setVisibility(View.VISIBLE);
                break;

            case 20:
                surrenderButton.setVisibility(View.VISIBLE);
                eatButton.setVisibility(View.VISIBLE);
                autoArrangeButton.setVisibility(View.VISIBLE);
                break;
            case 21:
                discardButton.setVisibility(View.VISIBLE);
                autoArrangeButton.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

}
