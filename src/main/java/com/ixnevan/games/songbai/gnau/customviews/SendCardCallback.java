/*
 * Declares no methods; PlayerSeat stores it through setSeatCallback.
 */
package com.ixnevan.games.songbai.gnau.customviews;

public interface SendCardCallback{
}
