package com.ixnevan.us.adapter;

/**
 * The list screen's second callback, kept by FriendListAdapter; the rows call nothing on it.
 */
public interface ListClickCallback {
}
