/*
 * Holds one hand read by position from a six-element JSON array: an int id, two card arrays, an
 * int rank, a label and a revealed flag.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import com.ixnevan.object.CardValue;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public final class PokerHand
        implements Serializable
{
    public int id;
    public CardValue[] handCards;
    public CardValue[] dealtCards;
    public int rank;
    public String label;
    public boolean revealed;

    /**
     * A missing or mistyped element throws to the caller, and Poker3CardsRound then abandons the
     * rest of the round.
     */
    public PokerHand(final JSONArray jsonArray)
            throws JSONException
    {
        int arrayIndex = 0;
        this.id = jsonArray.getInt(arrayIndex++);
        this.handCards = CardValue.parseArray(jsonArray.getJSONArray(arrayIndex++));
        this.dealtCards = CardValue.parseArray(jsonArray.getJSONArray(arrayIndex++));
        this.rank = jsonArray.getInt(arrayIndex++);
        this.label = jsonArray.getString(arrayIndex++);
        this.revealed = jsonArray.getBoolean(arrayIndex);
    }
}
