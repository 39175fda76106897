package com.ixnevan.customviews.v2;

/**
 * Told when the player confirms a choice in the lobby's filter or sort panel.
 */
public interface LobbyActionListener
{
	/**
	 * Carries nothing about the choice, only that one was confirmed.
	 */
	public abstract void onAction();
}
