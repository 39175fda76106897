/*
 * Uses the Lieng card controller unchanged for poker; the constructor only forwards its arguments
 * and lets a ChainedException from setup propagate.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.utils.ChainedException;

public class GameCardControllerPoker extends GameCardControllerLieng {
	public GameCardControllerPoker(Context context, AttributeSet attrs) throws ChainedException {
		super(context, attrs);
	}
}
