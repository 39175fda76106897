package com.ixnevan.games.table;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intent that opens a game's table screen. The screen is named by class name, one per
 * game code: LIENG, POKER, NGAU and MAUBINH (games.songbai), the Tien Len family TIENLEN_NAM,
 * TLMN_DEMLA and BIG2 (TienlenActivity) and SICBO (games.songbac). Codes with no screen in the
 * code (PHOM, BAICAO, DOMINO99, LONGHO, XOCDIA, BACCARAT, BAUCUA, MAUBINH3, ...) give null.
 */
public final class TableIntentFactory {

	private TableIntentFactory() {
	}

	/** Returns the Intent for the game's table screen, or null for an unknown game id. */
	public static Intent createIntent(String gameId, Context ctx) {
		String name;
		// A switch on a String throws NullPointerException for a null id; only an unknown non-null
		// id gives null.
		switch (gameId) {
		case "LIENG":
			name = "com.ixnevan.games.songbai.LiengActivity";
			break;
		case "POKER":
			name = "com.ixnevan.games.songbai.PokerActivity";
			break;
		case "NGAU":
			name = "com.ixnevan.games.songbai.GnauActivity";
			break;
		case "MAUBINH":
			name = "com.ixnevan.games.songbai.MauBinhActivity";
			break;
		// The three Tien Len codes open the same screen.
		case "TIENLEN_NAM":
		case "TLMN_DEMLA":
		case "BIG2":
			name = "com.ixnevan.games.songbai.TienlenActivity";
			break;
		case "SICBO":
			name = "com.ixnevan.games.songbac.SicboGameActivity";
			break;
		default:
			return null;
		}
		// The screen is found by name only when the Intent is started, so a renamed or moved
		// screen class is not caught when building.
		return new Intent().setClassName(ctx, name);
	}
}
