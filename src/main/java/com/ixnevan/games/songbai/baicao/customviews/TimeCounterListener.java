package com.ixnevan.games.songbai.baicao.customviews;

/**
 * Listener slot of the countdown banner; the banner keeps it but tells it nothing.
 */
public interface TimeCounterListener {
}
