/*
 * Base for the game's control panel: it wires four bet-level chips, pre-bet, double-bet and banker
 * buttons, and draws a result history grid. initViews looks up the views and initData then
 * attaches click listeners to them, so initViews must run first. setBetLevels fills the chips and
 * selects the first one, which sets selectedBet; updateButtonStates enables only affordable chips,
 * and computePayouts breaks an amount into those chip values. initPositions lays out the grid
 * slots that updateHistory places result icons into, and subclasses receive per-result tallies
 * through onRoundResult.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.model.BetEntry;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class GameActionControlsSongBac extends GameActionControls {
	
	protected TextView labelBlue;
	protected TextView labelRed;
	protected TextView labelRedAlt;
	/**
	 * Grows on demand in updateHistory and is reused across calls; index i shows result i.
	 */
	protected ArrayList<ImageView> historyImages = new ArrayList<>();
	protected int startY;
	protected int startX;
	protected int columns;
	protected int rows;
	protected int cellSize;
	protected RelativeLayout historyLayout;
	/**
	 * Top-left corner of each history slot, filled strip by strip by initPositions.
	 */
	protected Point[] positions;
	protected Button bankerButton;
	protected Button preBetButton;
	protected Button doubleBetButton;
	protected BetLevel betLevel0;
	protected BetLevel betLevel1;
	protected BetLevel betLevel2;
	protected BetLevel betLevel3;
	PopupWindow popupWindow;
	PopupWindow secondPopupWindow;
	protected long totalBet = 0L;
	protected long limit = 0L;
	/**
	 * Starts at 100 and is replaced by selectBetLevel or setBetAmount.
	 */
	public long selectedBet = 100L;
	/**
	 * Keyed entries whose count and amount fields getPrimaryCount and getPrimaryAmount sum; the
	 * getters below hand out these same map objects.
	 */
	protected final HashMap<String, BetEntry> primaryBets = new HashMap<>();
	protected final HashMap<String, BetEntry> secondaryBets = new HashMap<>();

	// builds a small black-text hint bubble of the given width
	static TextView createHintView(GameActionControlsSongBac controls, String text, int width) {
		TextView view = new TextView(controls.getContext());
		view.setBackgroundResource(R.drawable.chat_bottom_center);
		int padding = DimensUtils.dpToPx(controls.getContext(), 6);
		view.setPadding(padding, padding, padding, padding);
		view.setTextSize(DimensUtils.getScaledDimension(controls.getContext(), R.dimen.dimen10));
		view.setTextColor(Color.BLACK);
		view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setText(text);
		return view;
	}

	public GameActionControlsSongBac(int type, Context context, AttributeSet attrs) {
		super(type, context, attrs);
	}

	public GameActionControlsSongBac(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Tallies result into slot result % 3, e.g. 4 adds to slot 1; results must be non-negative or
	 * the index goes negative.
	 */
	protected void incrementCount(int[] counts, int result) {
		int i = result % 3;
		counts[i] = (1 + counts[i]);
	}

	public String inflateLayout(int value) {
		return "";
	}

	@Override
	protected void initViews() {
		this.bankerButton = ((Button) findViewById(R.id.btn_lam_cai));
		this.preBetButton = ((Button) findViewById(R.id.pre_bet));
		this.doubleBetButton = ((Button) findViewById(R.id.bet_2x));
		this.betLevel0 = ((BetLevel) findViewById(R.id.bet_level0));
		this.betLevel1 = ((BetLevel) findViewById(R.id.bet_level1));
		this.betLevel2 = ((BetLevel) findViewById(R.id.bet_level2));
		this.betLevel3 = ((BetLevel) findViewById(R.id.bet_level3));
		this.historyLayout = ((RelativeLayout) findViewById(R.id.history_log));
		this.labelBlue = ((TextView) findViewById(R.id.label_blue));
		this.labelRed = ((TextView) findViewById(R.id.label_red));
		this.labelRedAlt = ((TextView) findViewById(R.id.label_red));
	}

	/**
	 * Builds 11 * 6 = 66 slots as 11 vertical strips of 6: every index divisible by 6 resets y to
	 * paddingTop and steps x one cellWidth right. With cellWidth 20, cellHeight 20, paddingLeft 5,
	 * paddingTop 3, slot 0 is (5,3), slot 1 is (5,23) and slot 6 is (25,3). size is the icon edge,
	 * kept apart from the spacing.
	 */
	public final void initPositions(int cellWidth, int cellHeight, int paddingLeft, int paddingTop,
			int size) {
		rows = 11;
		columns = 6;
		startX = paddingLeft;
		startY = paddingTop;
		cellSize = size;
		this.positions = new Point[rows * columns];
		// Starts one cellWidth to the left because index 0 immediately adds it back.
		int sX = paddingLeft - cellWidth;
		int sY = 0;
		for (int i = 0; i < this.positions.length; i++) {
			if (i % columns == 0) {
				sY = paddingTop;
				sX += cellWidth;
			}
			this.positions[i] = new Point(sX, sY);
			sY += cellHeight;
		}
	}

	protected abstract void onRoundResult(int[] counts);

	public void onReset() {
	}

	/**
	 * 0 maps to red and 1 to brown; any other result gets resource 0.
	 */
	protected int historyIconFor(int result) {
		switch (result) {
		case 0:
			return R.drawable.src_songbac_history_red;
		case 1:
			return R.drawable.src_songbac_history_brown;
		}
		return 0;
	}

	/**
	 * Shows one icon per result, reusing existing views and creating the rest, hides leftovers
	 * from a longer earlier history, passes tallies to onRoundResult, then pulses the newest icon.
	 * positions must be built first, and results may hold at most 66 entries.
	 */
	public final void updateHistory(int[] results) {
		final int[] counts = new int[3];
		for (int i = 0; i < results.length; i++) {
			incrementCount(counts, results[i]);
			ImageView imageView;
			if (i < historyImages.size()) {
				imageView = historyImages.get(i);
				imageView.setImageResource(historyIconFor(results[i]));
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(historyIconFor(results[i]));
				int cell = (int) (cellSize );
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cell, cell);
				// When a view is created here historyImages.size() equals i, so the new icon lands
				// in slot i.
				layoutParams.setMargins(positions[historyImages.size()].x, positions[historyImages.size()].y, 0, 0);
				imageView.setLayoutParams(layoutParams);
				historyImages.add(imageView);
				this.historyLayout.addView(imageView);
			}
		}
		// Hides rather than removes, so a later longer history can reuse these views.
		for (int i = results.length; i < historyImages.size(); i++) {
			historyImages.get(i).setVisibility(View.GONE);
		}
		onRoundResult(counts);
		if (results.length > 0) {
			ImageView imageView = historyImages.get(results.length - 1);
			int animationDelay = 300;
			// The pulse grows to 1.5x over 300 ms, then a second scale of 1/1.5 starting at 300 ms
			// brings the combined scale back to 1.0 at 600 ms.
			ScaleAnimation scaleUp = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			scaleUp.setDuration(animationDelay);
			scaleUp.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
			ScaleAnimation scaleDown = new ScaleAnimation(1.0F, 1.0F / 1.5F, 1.0F, 1.0F / 1.5F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			scaleDown.setDuration(animationDelay);
			scaleDown.setStartOffset(animationDelay);
			scaleDown.setInterpolator(getContext(), android.R.anim.accelerate_interpolator);
			// false lets each scale keep its own interpolator, decelerating up and accelerating
			// down.
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(scaleUp);
			animationSet.addAnimation(scaleDown);
			imageView.startAnimation(animationSet);
		}
	}

	public void onSessionUpdate(String text, boolean firstFlag, boolean secondFlag) {
	}

	/**
	 * Sets totalBet and selectedBet to amount, and limit to amount times Integer.MAX_VALUE; for
	 * example 100 gives 214748364700.
	 */
	public void setBetAmount(long amount) {
		this.totalBet = amount;
		Integer integer = Integer.MAX_VALUE;
		this.limit = (totalBet * integer.longValue());
		this.selectedBet = totalBet * 1L;
	}

	/**
	 * Slots take values in order with level codes 105, 104, 101, 102, and a slot with no value is
	 * hidden; a two-value array shows slots 0 and 1 and hides 2 and 3. totalBet takes the limit
	 * argument.
	 */
	public void setBetLevels(long[] values, long limit) {
		this.totalBet = limit;
		if (values.length > 0) {
			this.betLevel0.setLevelAndBet(105, values[0]);
			betLevel0.setLevelTextColor(Color.parseColor("#C50000"));
		} else {
			this.betLevel0.setVisibility(RelativeLayout.GONE);
		}

		if (values.length > 1) {
			this.betLevel1.setLevelAndBet(104, values[1]);
			betLevel1.setLevelTextColor(Color.parseColor("#E55915"));
		} else {
			this.betLevel1.setVisibility(RelativeLayout.GONE);
		}
		if (values.length > 2) {
			this.betLevel2.setLevelAndBet(101, values[2]);
			betLevel2.setLevelTextColor(Color.parseColor("#024696"));
		} else {
			this.betLevel2.setVisibility(RelativeLayout.GONE);
		}
		if (values.length > 3) {
			this.betLevel3.setLevelAndBet(102, values[3]);
			betLevel3.setLevelTextColor(Color.parseColor("#3C3C3C"));
		} else {
			this.betLevel3.setVisibility(RelativeLayout.GONE);
		}
		selectBetLevel(betLevel0);
	}

	protected void selectBetLevel(BetLevel betLevel) {
		// Clears all four first so only the chosen chip animates; choosing an already selected
		// chip restarts its animation.
		this.betLevel0.setSelected(false);
		this.betLevel1.setSelected(false);
		this.betLevel2.setSelected(false);
		this.betLevel3.setSelected(false);
		betLevel.setSelected(true);
		this.selectedBet = betLevel.getBet();
	}

	@Override
	protected void initData() {
		this.preBetButton.setOnClickListener(new PreBetListener(this));
		this.doubleBetButton.setOnClickListener(new DoubleBetListener(this));
		this.betLevel0.setOnClickListener(new BetLevel0Listener(this));
		this.betLevel1.setOnClickListener(new BetLevel1Listener(this));
		this.betLevel2.setOnClickListener(new BetLevel2Listener(this));
		this.betLevel3.setOnClickListener(new BetLevel3Listener(this));
		this.bankerButton.setOnClickListener(new BankerListener(this));
	}

	@Override
	public void setActionType(int type) {
	}

	public final void updateButtonStates(boolean enabled, long userCash, long currentBet,
			long preBet) {
		Logger.logWithTag("GameActionControlsSongBac", "changeInputButtonState: userCash: " + userCash
				+ ", curbet: " + currentBet + ", preBet: " + preBet);
		// Each chip enables only when enabled is set and userCash covers its bet; pre-bet also
		// needs a positive preBet and double-bet a positive currentBet, each affordable.
		this.betLevel0.setEnabled((enabled) && (userCash >= this.betLevel0.getBet()));
		this.betLevel1.setEnabled((enabled) && (userCash >= this.betLevel1.getBet()));
		this.betLevel2.setEnabled((enabled) && (userCash >= this.betLevel2.getBet()));
		this.betLevel3.setEnabled((enabled) && (userCash >= this.betLevel3.getBet()));
		this.preBetButton.setEnabled((enabled) && (preBet > 0L) && (userCash >= preBet));
		this.doubleBetButton
				.setEnabled((enabled) && (currentBet > 0L) && (userCash >= currentBet));
	}

	public long getPrimaryCount() {
		long cnt = 0;
		for (Map.Entry<String, BetEntry> entry : primaryBets.entrySet()) {
			cnt += (entry.getValue()).count;
		}
		return cnt;
	}

	public long getSecondaryAmount() {
		long amount = 0;
		for (Map.Entry<String, BetEntry> entry : secondaryBets.entrySet()) {
			amount += (entry.getValue()).amount;
		}
		return amount;
	}

	public final long getPrimaryAmount() {
		long amount = 0;
		for (Map.Entry<String, BetEntry> entry : primaryBets.entrySet()) {
			amount += (entry.getValue()).amount;
		}
		return amount;
	}

	public HashMap<String, BetEntry> getSecondaryBets() {
		return this.secondaryBets;
	}

	public HashMap<String, BetEntry> getPrimaryBets() {
		return this.primaryBets;
	}

	/**
	 * Greedily splits payoutAmount into (count, chip value) pairs from slot 3 down to slot 0,
	 * skipping chips that fit zero times. With chips 100, 500, 1000, 5000 and 2500 to pay: 5000
	 * fits 0 times, 1000 gives (2, 1000) leaving 500, 500 gives (1, 500) leaving 0, so slot 0 adds
	 * nothing. A remainder smaller than every usable chip is left out of the result.
	 */
	public ArrayList<Pair<Long, Long>> computePayouts(final long payoutAmount) {
		ArrayList<Pair<Long, Long>> chipsPayout = new ArrayList<>();
		long amount = payoutAmount;

		if (betLevel3.hasBet()) {
			long payoutCount = (amount / betLevel3.getBet());
			if (payoutCount > 0) {
				Pair<Long, Long> performance = new Pair<Long, Long>(payoutCount, betLevel3.getBet());
				chipsPayout.add(performance);
				// Subtracting keeps the lower chips from paying the same part again.
				amount -= payoutCount * performance.second;
			}
		}
		if (betLevel2.hasBet()) {
			long payoutCount = (amount / betLevel2.getBet());
			if (payoutCount > 0) {
				Pair<Long, Long> performance = new Pair<Long, Long>(payoutCount, betLevel2.getBet());
				chipsPayout.add(performance);
				amount -= payoutCount * performance.second;
			}
		}

		if (betLevel1.hasBet()) {
			long payoutCount = (amount / betLevel1.getBet());
			if (payoutCount > 0) {
				Pair<Long, Long> performance = new Pair<Long, Long>(payoutCount, betLevel1.getBet());
				chipsPayout.add(performance);
				amount -= payoutCount * performance.second;
			}
		}
		if (betLevel0.hasBet()) {
			long payoutCount = (amount / betLevel0.getBet());
			if (payoutCount > 0) {
				Pair<Long, Long> performance = new Pair<Long, Long>(payoutCount, betLevel0.getBet());
				chipsPayout.add(performance);
				amount -= payoutCount * performance.second;
			}
		}
		return chipsPayout;
	}

	/**
	 * Checks slots 0 to 3 and returns the first with an equal bet, so duplicates resolve to the
	 * lower slot; an unmatched bet gets slot 0's level.
	 */
	public int getLevelForBet(long bet) {
		if (betLevel0.getBet() == bet)
			return betLevel0.getLevel();
		if (betLevel1.getBet() == bet)
			return betLevel1.getLevel();
		if (betLevel2.getBet() == bet)
			return betLevel2.getLevel();
		if (betLevel3.getBet() == bet)
			return betLevel3.getLevel();
		return betLevel0.getLevel();
	}

	/**
	 * Same first-match order as getLevelForBet, but an unmatched bet returns the pre-bet button.
	 */
	public View getViewForBet(long bet) {
		if (betLevel0.getBet() == bet)
			return betLevel0;
		if (betLevel1.getBet() == bet)
			return betLevel1;
		if (betLevel2.getBet() == bet)
			return betLevel2;
		if (betLevel3.getBet() == bet)
			return betLevel3;
		return preBetButton;
	}

	public final void showBankerButton() {
		this.bankerButton.setEnabled(true);
		this.bankerButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides with INVISIBLE, so the button keeps its layout space.
	 */
	public final void setBankerState(boolean enabled) {
		this.bankerButton.setEnabled(enabled);
		this.bankerButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}

}
