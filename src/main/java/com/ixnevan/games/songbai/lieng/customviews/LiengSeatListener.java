/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package com.ixnevan.games.songbai.lieng.customviews;

public interface LiengSeatListener {
}
