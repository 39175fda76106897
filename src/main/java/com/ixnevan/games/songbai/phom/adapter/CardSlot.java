package com.ixnevan.games.songbai.phom.adapter;

/**
 * A card slot view in a hand (the phom CardView); the seats cast touched views to it.
 */
public interface CardSlot {
}
