package com.ixnevan.net;

import com.ixnevan.net.message.GameEvent;

import org.json.JSONArray;
import org.json.JSONException;

/** The game screen that receives the table's pushes, which no push listener's tag claims. */
public interface GameEventListener2 {

    /**
     * Receives the game events whose command no push listener claims.
     */
    void onGameEvent(GameEvent event) throws JSONException;

    void onGameState(JSONArray state) throws JSONException;

    void onEmote(String playerId, int index);
}
