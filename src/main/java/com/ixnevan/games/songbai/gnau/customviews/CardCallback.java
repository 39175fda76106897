/*
 * Declares no methods; PlayerSeat hands instances of it to the hand view as its listener.
 */
package com.ixnevan.games.songbai.gnau.customviews;

public interface CardCallback {
}
