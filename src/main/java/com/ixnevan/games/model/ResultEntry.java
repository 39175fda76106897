package com.ixnevan.games.model;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * One result row of a casino round (Poker 3 cards), kept as the row's JSON text: the callers read
 * none of its fields, and org.json arrays are not Serializable.
 */
public final class ResultEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String data;

	public ResultEntry(JSONArray row) {
		// Stored as text so the entry can be serialized; new JSONArray(data) rebuilds the row.
		this.data = row.toString();
	}
}
