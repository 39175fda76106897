/*
 * Builds the Sicbo bet grid in four rows of cells and keeps a map from each cell's dice value to
 * the cell. A tap on a cell sends its key and the current betAmount to the chip selector, so
 * setBetAmount and setChipSelector have to be called before a tap places anything. The other
 * methods mark or clear cells by key, for bets shown from the server or for the end of a round.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.games.songbac.sicbo.view.SicboCell1;
import com.ixnevan.games.songbac.sicbo.view.SicboCell2;
import com.ixnevan.games.songbac.sicbo.view.SicboCell2WithText;
import com.ixnevan.games.songbac.sicbo.view.SicboCell3;
import com.ixnevan.games.songbac.sicbo.view.SicboCellTaiXiu;
import com.ixnevan.games.songbac.sicbo.view.SicboCellWithText;
import com.ixnevan.games.songbac.sicbo.view.SicboSixDice;

import java.util.HashMap;

/**
 * The Sicbo bet grid: small, the pairs, any triple, the triples and big; the totals 4 to 17; the
 * two-dice combinations; the single faces. A tap on a cell bets the selected chip on its key.
 */
public class SicboTable extends LinearLayout implements View.OnClickListener {
	/**
	 * Keyed by getDiceValue; a repeated key replaces the earlier cell in the map, though both stay
	 * on screen.
	 */
	final HashMap<String, Cell> cells = new HashMap<String, Cell>();
	/**
	 * Amount sent with each tap; 0 until setBetAmount is called.
	 */
	long betAmount;
	SicboChipSelector chipSelector;

	public SicboTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Row one has 15 cells: small, six pairs, any triple, six triples and big.
		LinearLayout row = addRow();
		addCell(row, new SicboCellTaiXiu(context, 0, true));
		for (int i = 0; i < 6; i++) {
			addCell(row, new SicboCell2(context, i));
		}
		addCell(row, new SicboSixDice(context));
		for (int i = 0; i < 6; i++) {
			addCell(row, new SicboCell3(context, i));
		}
		addCell(row, new SicboCellTaiXiu(context, 1, true));
		row = addRow();
		// 14 cells, one for each total from 4 to 17.
		for (int i = 0; i < 14; i++) {
			addCell(row, new SicboCellWithText(context, i, true));
		}
		row = addRow();
		// 15 cells, one for each pair of different faces (6 choose 2 = 15).
		for (int i = 0; i < 15; i++) {
			addCell(row, new SicboCell2WithText(context, i, true));
		}
		row = addRow();
		// Six cells, one for each single face.
		for (int i = 0; i < 6; i++) {
			addCell(row, new SicboCell1(context, i));
		}
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private void addCell(LinearLayout row, Cell cell) {
		// Width 0 with weight 1 splits each row equally, so row one's 15 cells are narrower than
		// row four's 6.
		row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cell.setOnClickListener(this);
		cells.put(cell.getDiceValue(), cell);
	}

	@Override
	public final void onClick(View view) {
		// Taps made before a selector is set are ignored.
		if (chipSelector != null) {
			chipSelector.onBet(((Cell) view).getDiceValue(), betAmount);
		}
	}

	public final void setBetAmount(long amount) {
		betAmount = amount;
	}

	public final void setChipSelector(SicboChipSelector selector) {
		chipSelector = selector;
	}

	/** Marks the cell of the key as holding a bet of the user, or not. */
	public final void setBetEnabled(String key, boolean enabled) {
		Cell cell = cells.get(key);
		// Keys with no cell are ignored.
		if (cell != null) {
			cell.setHighlighted(enabled);
		}
	}

	public final Cell getCell(String key) {
		return cells.get(key);
	}

	public final void showBets(BetEntry[] bets) {
		for (BetEntry bet : bets) {
			// An amount of 0 or less clears that cell's mark; cells not in the list keep theirs.
			setBetEnabled(bet.key, bet.amount > 0);
		}
	}

	/** The round is over: the marks fade out. */
	public final void fadeOutAll() {
		for (Cell cell : cells.values()) {
			// Unlike refresh, this also hides each cell with its animation as well as clearing the
			// highlight.
			cell.setVisibleAnimated(false);
			cell.setHighlighted(false);
		}
	}

	public final void refresh() {
		for (Cell cell : cells.values()) {
			cell.setHighlighted(false);
		}
	}

	public final void clear() {
		for (Cell cell : cells.values()) {
			// clear hides each cell's border at once, without animation.
			cell.border.setVisibility(View.INVISIBLE);
			cell.setHighlighted(false);
		}
	}
}
