package com.ixnevan.games.songbai.maubinh.customviews;

/**
 * Listener slot for cards sent from the local seat; the seat only checks that one is set.
 */
public interface PlayerHand {
}
