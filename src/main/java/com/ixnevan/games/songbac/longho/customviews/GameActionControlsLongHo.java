/*
 * Bet controls with three holders, dragonButton, drawButton and tigerButton. initViews looks them
 * up, styles them and names them, and initData registers them under keys "0", "1" and "2" with
 * their click listeners. setActionType closes every control and reopens the holders, pre-bet,
 * double-bet and the actions panel only for type 402. historyIconFor and onRoundResult handle
 * results 0 to 2, and computePayouts splits an amount into chip counts per bet level.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.songbac.customviews.ButtonBetLongHo;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.HashMap;

public class GameActionControlsLongHo extends GameActionControlsSongBac {
    public ButtonBetLongHo dragonButton, drawButton, tigerButton;
    public HashMap<String, View> buttonsByKey;

    protected Button resetButton;

    public GameActionControlsLongHo(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_longho, context, attrs);
    }

    /**
     * Runs super first so inherited views exist. buttonsByKey is only created empty here, so
     * initData, which fills it, must run afterwards.
     */
    @Override
    protected final void initViews() {
        super.initViews();

        dragonButton = (ButtonBetLongHo) findViewById(R.id.holder_bet_dragon);
        drawButton = (ButtonBetLongHo) findViewById(R.id.holder_bet_draw);
        tigerButton = (ButtonBetLongHo) findViewById(R.id.holder_bet_tiger);

        dragonButton.applyLevelStyle(1001);
        drawButton.applyLevelStyle(1002);
        tigerButton.applyLevelStyle(1003);

        dragonButton.setBetNameText(getResources().getString(R.string.gamelongho_betholder_dragon));
        drawButton.setBetNameText(getResources().getString(R.string.gamelongho_betholder_draw));
        tigerButton.setBetNameText(getResources().getString(R.string.gamelongho_betholder_tiger));


        labelRedAlt = (TextView) findViewById(R.id.label_green);

        buttonsByKey = new HashMap<String, View>();

        resetButton = (Button) findViewById(R.id.reset_bet);
    }

    /**
     * Every view used here comes from initViews. A holder not found there would be stored as null
     * and fail at setOnClickListener.
     */
    @Override
    protected final void initData() {
        super.initData();

        buttonsByKey.put("0", dragonButton);
        buttonsByKey.put("1", drawButton);
        buttonsByKey.put("2", tigerButton);

        dragonButton.setOnClickListener(new BetClickListener(this));
        tigerButton.setOnClickListener(new TigerBetClickListener(this));
        drawButton.setOnClickListener(new DrawBetClickListener(this));
        resetButton.setOnClickListener(new ResetBetClickListener(this));
    }

    /**
     * Everything is switched off first, so any type other than 402 leaves the holders, pre-bet,
     * double-bet and reset disabled and the actions panel hidden.
     */
    @Override
    public final void setActionType(int actionType) {
        dragonButton.setEnabled(false);
        drawButton.setEnabled(false);
        tigerButton.setEnabled(false);

        preBetButton.setEnabled(false);
        doubleBetButton.setEnabled(false);

        ((RelativeLayout) findViewById(R.id.actions)).setVisibility(View.INVISIBLE);
        resetButton.setEnabled(false);

        switch (actionType) {
            case 402: // betting time

                Logger.logWithTag("GameActionControlsSongBac", "CONTROLLERSTATE_ONBETTINGTIME");
                dragonButton.setEnabled(true);
                drawButton.setEnabled(true);
                // At betting time reset is shown but stays disabled.
                resetButton.setEnabled(false);
                resetButton.setVisibility(VISIBLE);
                tigerButton.setEnabled(true);

                preBetButton.setEnabled(true);

                doubleBetButton.setEnabled(true);

                preBetButton.setVisibility(VISIBLE);
                doubleBetButton.setVisibility(VISIBLE);

                ((RelativeLayout) findViewById(R.id.actions)).setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Codes 0, 1 and 2 give the blue, gray and yellow icons; any other code returns 0.
     */
    @Override
    protected final int historyIconFor(int wasBet) {
        int resourceId = 0;

        switch (wasBet) {
            case 0:
                resourceId = R.drawable.src_songbac_history_blue;
                break;
            case 1:
                resourceId = R.drawable.src_songbac_history_gray;
                break;
            case 2:
                resourceId = R.drawable.src_songbac_history_yellow;
                break;
            default:
                resourceId = 0;
                break;
        }
        return resourceId;
    }

    /**
     * result needs at least three counts: result[0] fills labelBlue, result[1] fills labelRedAlt
     * and result[2] fills labelRed, each through its format string.
     */
    @Override
    protected final void onRoundResult(int[] result) {
        // show the round result counts on the bet labels
        labelBlue.setText(String.format(getResources().getString(R.string.gamecontrol_longho_long), result[0]));
        labelRedAlt.setText(String.format(getResources().getString(R.string.gamecontrol_longho_hoa), result[1]));
        labelRed.setText(String.format(getResources().getString(R.string.gamecontrol_longho_ho), result[2]));
    }

    /**
     * The first match from betLevel0 to betLevel3 wins; an amount equal to no level's bet returns
     * preBetButton.
     */
    @Override
    public final View getViewForBet(long bet) {
        if (betLevel0.getBet() == bet)
            return betLevel0;
        else if (betLevel1.getBet() == bet)
            return betLevel1;
        else if (betLevel2.getBet() == bet)
            return betLevel2;
        else if (betLevel3.getBet() == bet)
            return betLevel3;
        else
            return preBetButton;
    }

    /**
     * Works from betLevel3 down to betLevel0, taking as many whole chips as fit at each level.
     * With bets 100, 50, 10 and 5 and allBet 1275: 12 chips of 100 give (10, 100) and leave 75,
     * then (1, 50) leaves 25, (2, 10) leaves 5, and (1, 5) ends it. A remainder below betLevel0's
     * bet is dropped, and each level's bet must be non-zero for the divisions.
     */
    @Override
    public final java.util.ArrayList<android.util.Pair<Long, Long>> computePayouts(long allBet) {
        //get multitude of bet level
        // at most 10 chips are shown per level, the full count is still taken off the amount

        java.util.ArrayList<android.util.Pair<java.lang.Long, java.lang.Long>> betLevelList = new java.util.ArrayList<android.util.Pair<java.lang.Long, java.lang.Long>>();
        long bet = allBet / betLevel3.getBet();
        if (bet > 0) {
            Pair p = new Pair(bet > 10 ? 10 : bet, betLevel3.getBet());
            betLevelList.add(p);

            // The full count is subtracted, not the capped one, so the next level sees the true
            // remainder.
            allBet -= bet * ((long) p.second);
        }
        bet = allBet / betLevel2.getBet();
        if (bet > 0) {
            Pair p = new Pair(bet > 10 ? 10 : bet, betLevel2.getBet());
            betLevelList.add(p);

            allBet -= bet * ((long) p.second);
        }
        bet = allBet / betLevel1.getBet();
        if (bet > 0) {
            Pair p = new Pair(bet > 10 ? 10 : bet, betLevel1.getBet());
            betLevelList.add(p);

            allBet -= bet * ((long) p.second);
        }
        // No subtraction here since allBet is not read again.
        bet = allBet / betLevel0.getBet();
        if (bet > 0) {
            Pair p = new Pair(bet > 10 ? 10 : bet, betLevel0.getBet());
            betLevelList.add(p);
        }
        return betLevelList;
    }
}
