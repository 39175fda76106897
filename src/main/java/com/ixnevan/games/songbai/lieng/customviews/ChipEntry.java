package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.BetMoney;

/**
 * A player's bet on the table: its amount and the chip view at the player's seat.
 */
public final class ChipEntry {
	/**
	 * This is the controller that owns the chip view, so the entry can be animated and removed
	 * through it.
	 */
	final GameChipControllerLieng controller;
	public String playerId;
	/**
	 * This is the bet in the table's money units; 0 until a bet is placed.
	 */
	public long amount;
	public int seatNumber;
	public BetMoney chipView;

	ChipEntry(GameChipControllerLieng controller) {
		this.controller = controller;
	}
}
