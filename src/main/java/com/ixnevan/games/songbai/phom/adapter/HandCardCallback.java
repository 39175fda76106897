/*
 * Listener handed to each card view in HandCardAdapter.addCard; onAction may throw
 * ChainedException.
 */
package com.ixnevan.games.songbai.phom.adapter;

import com.ixnevan.utils.ChainedException;

public abstract interface HandCardCallback {

	public abstract int getOrder(int icard, int knumber);

	public abstract void onAction(Action action, int icard, int knumber) throws ChainedException;
}
