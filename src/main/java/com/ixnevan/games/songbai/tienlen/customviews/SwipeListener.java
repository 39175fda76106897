package com.ixnevan.games.songbai.tienlen.customviews;

/**
 * Listener of a SwypeLinearLayout's horizontal swipes; the layout only checks that one is set.
 */
interface SwipeListener {
}
