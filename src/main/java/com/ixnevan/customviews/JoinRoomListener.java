package com.ixnevan.customviews;

/**
 * Told of the buy-in the player confirms in the buy-chip dialog: the chips to bring to the table
 * and whether to buy in again automatically.
 */
public interface JoinRoomListener
{
	/**
	 * chips is the buy-in amount; autoBuy asks for the same buy-in again automatically.
	 */
	public abstract void onConfirm(long chips, boolean autoBuy);
}
