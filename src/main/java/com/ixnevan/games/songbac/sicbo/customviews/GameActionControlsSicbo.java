/*
 * Sicbo betting controls built on the song-bac controls. They add a bet table, a reset button, a
 * history button and a chip selector. Bets are held in primaryBets by bet code, and updateBet
 * creates or updates entries that getPrimaryCount sums. The selected bet amount and per-code
 * enablement are pushed to the table. initViews must run before any method that touches table,
 * resetButton or historyButton, and onReset moves all primary bets into secondaryBets before
 * fading the table.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.malaysia.developing.R;

import java.util.Map;

public class GameActionControlsSicbo
        extends GameActionControlsSongBac
{
    /**
     * Shared with the table through setChipSelector.
     */
    protected SicboChipSelector chipSelector;

    private Button resetButton;
    private ImageButton historyButton;
    private SicboTable table;

    public GameActionControlsSicbo(Context context, AttributeSet attributeSet)
    {
        super(R.layout.game_controls_sicbo, context, attributeSet);
    }



    @Override
    public final void setActionType(int actionType)
    {
        super.setActionType(actionType);

        // Everything is hidden first. Any actionType other than 0 or 1
        // leaves everything hidden, the same as 2.
        this.preBetButton.setVisibility(View.GONE);
        doubleBetButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        betLevel0.setVisibility(View.GONE);
        betLevel1.setVisibility(View.GONE);
        betLevel2.setVisibility(View.GONE);
        betLevel3.setVisibility(View.GONE);

        switch (actionType) {
            case 2:
                betLevel0.setVisibility(View.GONE);
                betLevel1.setVisibility(View.GONE);
                betLevel2.setVisibility(View.GONE);
                betLevel3.setVisibility(View.GONE);
                this.preBetButton.setVisibility(View.GONE);
                doubleBetButton.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
                break;
            case 0:
                this.preBetButton.setVisibility(View.VISIBLE);
                doubleBetButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                betLevel0.setVisibility(betLevel0.hasBet()?View.VISIBLE:View.GONE);
                betLevel1.setVisibility(betLevel1.hasBet()?View.VISIBLE:View.GONE);
                betLevel2.setVisibility(betLevel2.hasBet()?View.VISIBLE:View.GONE);
                betLevel3.setVisibility(betLevel3.hasBet()?View.VISIBLE:View.GONE);
                this.preBetButton.setEnabled(true);
                doubleBetButton.setEnabled(true);
                resetButton.setEnabled(false);
                betLevel0.setEnabled(true);
                betLevel1.setEnabled(true);
                betLevel2.setEnabled(true);
                betLevel3.setEnabled(true);
                break;
            case 1:
                this.preBetButton.setVisibility(View.VISIBLE);
                doubleBetButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                betLevel0.setVisibility(betLevel0.hasBet()?View.VISIBLE:View.GONE);
                betLevel1.setVisibility(betLevel1.hasBet()?View.VISIBLE:View.GONE);
                betLevel2.setVisibility(betLevel2.hasBet()?View.VISIBLE:View.GONE);
                betLevel3.setVisibility(betLevel3.hasBet()?View.VISIBLE:View.GONE);
                this.preBetButton.setEnabled(false);
                doubleBetButton.setEnabled(false);
                resetButton.setEnabled(false);
                betLevel0.setEnabled(false);
                betLevel1.setEnabled(false);
                betLevel2.setEnabled(false);
                betLevel3.setEnabled(false);
                break;
        }
    }

    @Override
    protected final void onRoundResult(int[] results) { }

    @Override
    protected final void initViews()
    {
        super.initViews();

        // These lookups require the inflated layout to contain grid, reset_bet and btn_history.
        this.table = ((SicboTable)findViewById(R.id.grid));
        this.resetButton = ((Button)findViewById(R.id.reset_bet));
        this.historyButton = ((ImageButton)findViewById(R.id.btn_history));
    }

    public final void setHistoryListener(View.OnClickListener paramOnClickListener)
    {
        this.historyButton.setOnClickListener(paramOnClickListener);
    }

    @Override
    protected final void selectBetLevel(BetLevel paramBetLevel)
    {
        super.selectBetLevel(paramBetLevel);
        // The table reads selectedBet only after the base call returns, so it receives whatever
        // value that call left there.
        this.table.setBetAmount(this.selectedBet);
    }

    @Override
    public final void setBetAmount(long paramLong)
    {
        // As in selectBetLevel, the base call runs first and the table is given the resulting
        // selectedBet.
        super.setBetAmount(paramLong);
        this.table.setBetAmount(this.selectedBet);
    }

    @Override
    protected final void initData()
    {
        super.initData();

        this.resetButton.setOnClickListener(new ResetClickListener(this));
    }

    /**
     * The table must already be bound by initViews, or this call cannot reach it.
     */
    public final void setChipSelector(SicboChipSelector paramSicboChipSelector)
    {
        chipSelector = paramSicboChipSelector;
        table.setChipSelector(chipSelector);
    }

    /**
     * paramInt1 is used only when a new entry is created, and the amount is overwritten on every
     * call. A payout of -1 keeps the entry's current payout. For a new code with -1, the
     * constructor gets max(-1, 0) = 0, and payout is then set from the entry. An existing entry
     * with payout 500 keeps 500 on -1 and becomes 200 on 200.
     */
    public final void updateBet(String paramString, int paramInt1, long paramLong1, long paramLong2)
    {
        BetEntry localBetEntry = this.primaryBets.get(paramString);

        if (localBetEntry == null)
        {
            localBetEntry = new BetEntry(paramString, paramInt1, paramLong1, Math.max(paramLong2, 0L));
            this.primaryBets.put(paramString, localBetEntry);
        }
        // -1 keeps the current payout
        if (paramLong2 == -1L) {
            paramLong2 = localBetEntry.payout;
        }
        localBetEntry.payout = paramLong2;

        localBetEntry.amount = paramLong1;
    }

    /**
     * Returns null for a code that has no primary bet, including every code after onReset.
     */
    public final BetEntry getBet(String paramString)
    {
        return this.primaryBets.get(paramString);
    }

    @Override
    public final void onSessionUpdate(String paramString, boolean paramBoolean1, boolean paramBoolean2)
    {
        super.onSessionUpdate(paramString, paramBoolean1, paramBoolean2);
        // After the base handling, the table cell for the code is enabled or disabled by
        // paramBoolean1; paramBoolean2 goes only to the base.
        table.setBetEnabled(paramString, paramBoolean1);
    }

    public final void setResetEnabled(boolean paramBoolean)
    {
        this.resetButton.setEnabled(paramBoolean);
    }

    public final Cell getCell(String paramString)
    {
        return table.getCell(paramString);
    }

    public final void showBets(BetEntry[] paramArrayOfBetEntry)
    {
        table.showBets(paramArrayOfBetEntry);
    }

    @Override
    public final long getPrimaryCount()
    {
        long l = 0L;

        for (Map.Entry<String, BetEntry> localBetEntry : this.primaryBets.entrySet()) {
            l += localBetEntry.getValue().amount;
        }

        return l;
    }


    @Override
    public final void onReset()
    {
        this.secondaryBets.clear();

        for (String str : this.primaryBets.keySet()) {
            this.secondaryBets.put(str, this.primaryBets.get(str));
        }

        this.primaryBets.clear();

        table.fadeOutAll();
    }

    public final void refreshTable()
    {
        table.refresh();
    }

    public final void clearTable()
    {
        table.clear();
    }
}
