/*
 * Represents a card as a text value plus an integer rank, parsed from a two-element JSON array
 * such as ["7", 3], with the text first and the rank second. A rank of -1 marks a card that was
 * never set.
 */
package com.ixnevan.object;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.games.songbai.phom.adapter.Action;

/**
 * Card class
 */
public final class CardValue implements Action, Serializable {
    private int rank = -1;
    private String text = "";

    public CardValue() {
    }

    public CardValue(JSONArray jsonArray) {
        try {
            // An empty array keeps the unset defaults. A failure after the text is read keeps the
            // new text with rank -1.
            if (jsonArray.length() != 0) {
                text = jsonArray.getString(0);
                rank = jsonArray.getInt(1);
            }
        } catch (JSONException e) {
            // keeps the unset defaults
        }
    }

    public static CardValue[] parseArray(JSONArray jsonArray) throws JSONException {
        CardValue[] cards = new CardValue[jsonArray.length()];
        for (int i = 0; i < cards.length; i++) {
            // Each element must itself be an array; any other element throws JSONException out of
            // this method.
            cards[i] = new CardValue(jsonArray.getJSONArray(i));
        }
        return cards;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof CardValue) {
            CardValue card = ((CardValue) obj);
            return card.rank == rank && card.text.equals(text);
        }
        return false;
    }

    public final boolean isUnset() {
        return rank == -1;
    }

    public final int getRank() {
        return rank;
    }

    public final String getText() {
        return text;
    }

    /**
     * Throws NumberFormatException when text isn't a decimal integer, including the empty text of
     * an unset card.
     */
    public final int getNumber() {
        return Integer.parseInt(text);
    }

    @Override
    public final String toString() {
        return "[" + text + "," + rank + "]";
    }

    public final boolean sameAs(CardValue comparing) {
        return comparing.text.equals(text) && comparing.rank == rank;
    }

    /**
     * Rank comes first, so ["7", 3] gives the key "3-7".
     */
    public final String toKey() {
        return rank + "-" + text;
    }
}
