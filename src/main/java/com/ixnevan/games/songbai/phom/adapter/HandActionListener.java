/*
 * Receives a reset, a selected index, and an Action with a number.
 */
package com.ixnevan.games.songbai.phom.adapter;

import com.ixnevan.utils.ChainedException;

public interface HandActionListener {

	void reset();

	public void onSelect(int index);

	public void onAction(Action action, int number) throws ChainedException;
}
