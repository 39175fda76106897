package com.ixnevan.games.songbai.phom.adapter;

/**
 * A view that a dragged card can be dropped on (a card slot of the hand or the board).
 */
public interface CardSlot {
}
