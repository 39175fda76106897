package com.ixnevan.games.songbai.phom.adapter;

/**
 * What a drag between card slots carries: the card that is moved.
 */
public interface Action {
}
