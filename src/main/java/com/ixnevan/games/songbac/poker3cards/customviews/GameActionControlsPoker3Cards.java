/*
 * Controls for a ten-slot table: five totalSlots are keyed "1-J" to "5-J" and five betSlots "1-B"
 * to "5-B". setActionType shows or enables both sets, the four bet levels and the buttons.
 * getPrimaryCount sums what is staked in all slots. onReset moves every entry with a payout above
 * zero into placedBets before clearing the slots, and getSecondaryAmount and getSecondaryBets then
 * report those entries. setBetLevels fills the levels from an array and selects betLevel0, and
 * onSessionUpdate highlights the slot for a key.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.HashMap;
import java.util.Map;

public class GameActionControlsPoker3Cards extends GameActionControlsSongBac {
    public static final String[] betKeysJ = {"1-J", "2-J", "3-J", "4-J",
            "5-J"};
    public static final String[] betKeysB = {"1-B", "2-B", "3-B", "4-B", "5-B"};
    public static final int[] levelValuesLow = {6, 7, 8, 9, 10};
    public static final int[] levelValuesHigh = {11, 12, 13, 14, 15};
    protected Button openAllButton;
    /**
     * Entries kept by the last onReset because they had a winning payout; cleared again at the
     * start of every onReset.
     */
    private final HashMap<String, BetEntry> placedBets = new HashMap<String, BetEntry>();
    private BetSlotView[] totalSlots;
    private BetSlotView[] betSlots;
    private HashMap<String, BetSlotView> betSlotsByKey;


    public GameActionControlsPoker3Cards(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_poker3cards, context, attrs);
    }

    /**
     * Looks up both slot rows by id in the same order as the key arrays, so betKeysJ[i] maps to
     * totalSlots[i] and betKeysB[i] to betSlots[i]. For example, "3-J" maps to slot_baohiem3 and
     * "3-B" to slot_bet3.
     */
    @Override
    protected final void initViews() {
        super.initViews();

        totalSlots = new BetSlotView[5];
        int[] baseIds = new int[]{R.id.slot_baohiem1, R.id.slot_baohiem2,
                R.id.slot_baohiem3, R.id.slot_baohiem4, R.id.slot_baohiem5};

        for (int i = 0; i < totalSlots.length; i++)
            totalSlots[i] = (BetSlotView) findViewById(baseIds[i]);

        betSlots = new BetSlotView[5];
        int[] betIds = new int[]{R.id.slot_bet1, R.id.slot_bet2, R.id.slot_bet3,
                R.id.slot_bet4, R.id.slot_bet5};

        for (int i = 0; i < totalSlots.length; i++)
            betSlots[i] = (BetSlotView) findViewById(betIds[i]);

        openAllButton = (Button) findViewById(R.id.open_all);

        betSlotsByKey = new HashMap<String, BetSlotView>();
        for (int i = 0; i < betKeysJ.length; i++) {
            betSlotsByKey.put(betKeysJ[i], this.totalSlots[i]);
            betSlotsByKey.put(betKeysB[i], this.betSlots[i]);
        }
    }

    @Override
    protected final void initData() {
        super.initData();

        openAllButton.setOnClickListener(new GameActionClickListener(this));
    }

    /**
     * Only one level stays selected: all four are cleared before the given one is set, and
     * selectedBet takes that level's bet.
     */
    @Override
    protected final void selectBetLevel(BetLevel slot) {
        betLevel0.setSelected(false);
        betLevel1.setSelected(false);
        betLevel2.setSelected(false);
        betLevel3.setSelected(false);

        slot.setSelected(true);

        selectedBet = slot.getBet();
    }

    /**
     * Starts by hiding pre-bet, double-bet, the four levels and open-all and by disabling all ten
     * slots. State 0 shows and enables the two buttons, the levels that have a bet and every slot.
     * State 1 shows the same buttons and levels but disabled, with the slots still off. States 4
     * and 5 show only the levels with a bet, disabled, plus open-all. Any other state leaves
     * everything hidden.
     */
    @Override
    public final void setActionType(int state) {
        Logger.logDebug("GameActionControlsPoker3Cards", "setControlState: " + state
        + ", " + betLevel0.hasBet());
        preBetButton.setVisibility(GONE);
        doubleBetButton.setVisibility(GONE);

        betLevel0.setVisibility(GONE);
        betLevel1.setVisibility(GONE);
        betLevel2.setVisibility(GONE);
        betLevel3.setVisibility(GONE);

        openAllButton.setVisibility(GONE);

        for (int i = 0; i < totalSlots.length; i++)
            totalSlots[i].setEnabled(false);
        for (int i = 0; i < betSlots.length; i++)
            betSlots[i].setEnabled(false);

        switch (state) {
            case 0:
                preBetButton.setVisibility(VISIBLE);
                doubleBetButton.setVisibility(VISIBLE);

                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                preBetButton.setEnabled(true);
                doubleBetButton.setEnabled(true);

                betLevel0.setEnabled(true);
                betLevel1.setEnabled(true);
                betLevel2.setEnabled(true);
                betLevel3.setEnabled(true);

                for (BetSlotView slotView : totalSlots)
                    slotView.setEnabled(true);

                for (BetSlotView slotView : betSlots)
                    slotView.setEnabled(true);

                break;
            case 1:
                preBetButton.setVisibility(VISIBLE);
                doubleBetButton.setVisibility(VISIBLE);

                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                preBetButton.setEnabled(false);
                doubleBetButton.setEnabled(false);

                betLevel0.setEnabled(false);
                betLevel1.setEnabled(false);
                betLevel2.setEnabled(false);
                betLevel3.setEnabled(false);
                break;
            case 4:
            case 5:
                betLevel0.setVisibility(betLevel0.hasBet() ? VISIBLE : GONE);
                betLevel1.setVisibility(betLevel1.hasBet() ? VISIBLE : GONE);
                betLevel2.setVisibility(betLevel2.hasBet() ? VISIBLE : GONE);
                betLevel3.setVisibility(betLevel3.hasBet() ? VISIBLE : GONE);

                betLevel0.setEnabled(false);
                betLevel1.setEnabled(false);
                betLevel2.setEnabled(false);
                betLevel3.setEnabled(false);

                openAllButton.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The key must be one of the ten in betSlotsByKey, otherwise slotView is null. With animation
     * the border fades in over 100 ms and then repeats 10 more times, alternating direction: 11
     * runs, about 1.1 s, ending fully visible.
     */
    @Override
    /**
     * show and optionally blink the border of the slot for the given bet key
     */
    public final void onSessionUpdate(String key, boolean playersBet, boolean animated) {
        BetSlotView slotView = this.betSlotsByKey.get(key);

        View window = slotView.findViewById(R.id.border);
        if (window != null)
            window.setVisibility(VISIBLE);

        if (animated && window != null) {
            AlphaAnimation windowCloseAnimation = new AlphaAnimation(0.0f, 1.0f);
            windowCloseAnimation.setDuration(100);
            windowCloseAnimation.setInterpolator(getContext(),
                    android.R.anim.decelerate_interpolator);

            windowCloseAnimation.setRepeatCount(10);
            windowCloseAnimation.setRepeatMode(Animation.REVERSE);
            window.startAnimation(windowCloseAnimation);
        }
    }

    /**
     * Expects at least two counts; each label shows its string, a line break, then the count.
     */
    @Override
    protected final void onRoundResult(int[] result) {
        // show the round result counts on the bet labels
        labelBlue.setText(getResources()
                .getString(R.string.gamecontrol_xocdia_even)
                + "\n"
                + result[0]);

        labelRed
                .setText(getResources()
                        .getString(R.string.gamecontrol_xocdia_odd)
                        + "\n"
                        + result[1]);
    }

    /**
     * Adds getBetAmount of all ten slots; a slot with no entry adds 0.
     */
    @Override
    public final long getPrimaryCount() {
        long primaryAmount = 0;
        for (Map.Entry<String, BetSlotView> en : betSlotsByKey.entrySet()) {
            BetSlotView view = en.getValue();
            primaryAmount += view.getBetAmount();
        }
        return primaryAmount;
    }

    /**
     * Sums payout over placedBets, which holds only what the last onReset kept.
     */
    @Override
    public final long getSecondaryAmount() {
        long secondaryAmount = 0;
        for (Map.Entry<String, BetEntry> en : placedBets.entrySet()) {
            BetEntry betEntry = en.getValue();
            secondaryAmount += betEntry.payout;
        }
        return secondaryAmount;
    }

    /**
     * Returns the map itself, so changes made by the caller show up here and are lost at the next
     * onReset.
     */
    @Override
    public final HashMap<String, BetEntry> getSecondaryBets() {
        return placedBets;
    }

    @Override
    public final HashMap<String, BetEntry> getPrimaryBets() {
        return super.getPrimaryBets();
    }

    /**
     * maxAmount goes to totalBet. Each level is set only if the array reaches its index and is
     * hidden otherwise: with two levels, betLevel0 and betLevel1 are set and betLevel2 and
     * betLevel3 become GONE. betLevel0 is selected at the end in every case.
     */
    @Override
    public final void setBetLevels(long[] levels, long maxAmount) {
        totalBet = maxAmount;

        if (levels.length > 0) {
            betLevel0.setLevelAndBet(105, levels[0]);
            betLevel0.setLevelTextColor(-3664105);
        } else {
            betLevel0.setVisibility(GONE);
        }

        if (levels.length > 1) {
            betLevel1.setLevelAndBet(101, levels[1]);
            betLevel1.setLevelTextColor(-16760428);
        } else {
            betLevel1.setVisibility(GONE);
        }

        if (levels.length > 2) {
            betLevel2.setLevelAndBet(104, levels[2]);
            betLevel2.setLevelTextColor(-1746667);
        } else {
            betLevel2.setVisibility(GONE);
        }

        if (levels.length > 3) {
            betLevel3.setLevelAndBet(103, levels[3]);
            betLevel3.setLevelTextColor(-15039729);
        } else {
            betLevel3.setVisibility(GONE);
        }

        this.selectBetLevel(this.betLevel0);
    }

    /**
     * Same order of checks as getViewForBet; an amount matching no level falls back to betLevel0's
     * level.
     */
    @Override
    public final int getLevelForBet(long bet) {
        if (betLevel0.getBet() == bet)
            return betLevel0.getLevel();
        else if (betLevel1.getBet() == bet)
            return betLevel1.getLevel();
        else if (betLevel2.getBet() == bet)
            return betLevel2.getLevel();
        else if (betLevel3.getBet() == bet)
            return betLevel3.getLevel();
        else
            return betLevel0.getLevel();
    }

    /**
     * Returns the first level, from betLevel0 to betLevel3, whose bet equals the amount, or
     * preBetButton when none does.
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

    @Override
    public final String inflateLayout(int containerId) {
        return "";
    }


    /**
     * placedBets is rebuilt each time. A slot's entry is read before slot.reset replaces betInfo
     * with a new object, so the kept entry still holds the old amount and payout. Every slot must
     * already have an entry, since reset reads its key.
     */
    @Override
    public final void onReset() {
        placedBets.clear();

        for (String key : betSlotsByKey.keySet()) {
            BetSlotView slot = betSlotsByKey.get(key);
            if (slot.getWinAmount() > 0)
                placedBets.put(key, slot.getBetInfo());
            slot.reset();
        }
    }
}
