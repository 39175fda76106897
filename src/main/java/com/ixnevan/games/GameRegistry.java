package com.ixnevan.games;

import android.content.Context;
import com.ixnevan.account.LobbyActivity_v2;
import com.ixnevan.object.NavigationTarget;

import java.util.Hashtable;

/**
 * The games the user has entered, keyed by game id (the NavigationTarget label, kept with its
 * hint).
 */
public final class GameRegistry {
	private static GameRegistry instance;
	final Hashtable<String, NavigationTarget> games = new Hashtable<String, NavigationTarget>();

	public static synchronized GameRegistry getInstance() {
		// Created on first use; the method is synchronized so two threads cannot each create an
		// instance.
		if (instance == null) {
			instance = new GameRegistry();
		}
		return instance;
	}

	/** Saves a game being entered; it is reopened through its lobby. */
	public final void register(String label, String hint) {
		// Registering a label again replaces the earlier entry. A null label throws, because
		// Hashtable takes no null keys.
		games.put(label, new NavigationTarget(LobbyActivity_v2.class, label, hint, 0));
	}

	/** The game entered under this id, or null. */
	public final NavigationTarget findById(String gameId) {
		// A null id throws, because Hashtable takes no null keys.
		return games.get(gameId);
	}
	/** The name a table shows for its game: the hint the game was entered with, else its code. */
	public static String getGameName(String gameCode, Context context) {
		NavigationTarget target = getInstance().findById(gameCode);
		// Falls back to the code when the game was never entered or was entered without a hint.
		// The context is not used.
		return target == null || target.getHint() == null ? gameCode : target.getHint();
	}
}
