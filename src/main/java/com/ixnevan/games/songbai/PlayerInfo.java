/*
 * Player record read from a JSON array: id at 0, level at 1, display name at 2, cards at 3, cash
 * at 4 and total win at 5. The seat index comes from the caller.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.CardValue;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayerInfo {
    public CardValue[] cards;
    public long cash;
    public long bet;
    public long totalWin;
    public String displayName;
    public int level;
    public String playerId;
    public int seatIndex;

    public PlayerInfo(final JSONArray playerIdArray, final int seatIndex) throws JSONException {
        // These defaults are replaced below when parsing succeeds, and a JSONException propagates
        // to the caller. bet is not read from the array and stays 0.
        this.seatIndex = -1;
        this.level = 0;
        this.displayName = "";
        this.cash = 0;
        this.bet = 0;
        this.totalWin = 0;
        this.seatIndex = seatIndex;
        this.playerId = playerIdArray.getString(0);
        this.level = playerIdArray.getInt(1);
        this.displayName = playerIdArray.getString(2);
        this.cards = CardValue.parseArray(playerIdArray.getJSONArray(3));
        this.cash = playerIdArray.getLong(4);
        this.totalWin = playerIdArray.getLong(5);
    }
}
