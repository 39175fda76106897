/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

public interface CardsArrangedListener {
}
