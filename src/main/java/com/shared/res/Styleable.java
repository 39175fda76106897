package com.shared.res;

import com.malaysia.developing.R;

/**
 * The custom attributes that the phom card row reads by index (res/values/attrs.xml,
 * PhomArrayCards: 2 cardsOrientation).
 */
public final class Styleable {
	public static final int[] PhomArrayCards = R.styleable.PhomArrayCards;
}
