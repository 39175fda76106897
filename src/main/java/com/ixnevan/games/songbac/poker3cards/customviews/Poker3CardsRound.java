/*
 * Builds one three-card poker round from a positional JSON array. Indices 0 to 5 and 9 are scalar
 * fields, and 6, 7 and 8 are nested arrays that become hands, results and bets. Parsing runs in
 * index order, and a phase of 6 is set only after every read succeeds.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.model.ResultEntry;

import org.json.JSONArray;
import org.json.JSONException;

public final class Poker3CardsRound
        extends GameState
{
    public long[] amounts;
    public int seatIndex;
    public String tag = "";
    public PokerHand[] hands;
    public BetEntry[] bets;
    public String note;

    /**
     * Any JSONException stops parsing at the failing index and is only printed, so fields not yet
     * reached keep their prior values and phase is not set. paramByte is overwritten with 0 before
     * any loop uses it, so the value passed in has no effect.
     */
    public Poker3CardsRound(final JSONArray jsonArray, byte paramByte)
    {
        boolean isOpen = true;

        final JSONArray keyValue01 = jsonArray;

        try
        {
            this.roundId = keyValue01.getInt(0);
            // The local isOpen is always true here, so the field is true only when element 0, also
            // read as roundId, equals 1.
            this.isOpen = (keyValue01.getInt(0) == 1 && isOpen);
            this.timestamp = keyValue01.getLong(1);

            JSONArray[] arrayOfJSONArray = {keyValue01.getJSONArray(2)};

            this.amounts = new long[arrayOfJSONArray[0].length()];
            for (int i = 0; i < this.amounts.length; i++) {
                this.amounts[i] = arrayOfJSONArray[0].getLong(i);
            }
            this.tag = keyValue01.getString(3);
            this.seatIndex = keyValue01.getInt(4);
            this.status = keyValue01.getInt(5);

            paramByte = 0;
            final int i = 0;
            arrayOfJSONArray = new JSONArray[]{keyValue01.getJSONArray(6)};
            this.hands = new PokerHand[arrayOfJSONArray[0].length()];
            for (int j = i; j < this.hands.length; j++) {
                // Each element of index 6 must itself be an array, which PokerHand reads by
                // position.
                this.hands[j] = new PokerHand(arrayOfJSONArray[0].getJSONArray(j));
            }
            arrayOfJSONArray = new JSONArray[]{keyValue01.getJSONArray(7)};
            this.results = new ResultEntry[arrayOfJSONArray[0].length()];
            for (int j = paramByte; j < this.results.length; j++) {
                this.results[j] = new ResultEntry(arrayOfJSONArray[0].getJSONArray(j));
            }
            arrayOfJSONArray = new JSONArray[]{keyValue01.getJSONArray(8)};
            this.bets = new BetEntry[arrayOfJSONArray[0].length()];
            for (int j = paramByte; j < this.bets.length; j++)
            {
                final JSONArray localJSONArray = arrayOfJSONArray[0].getJSONArray(j);
                // Each bet row must be an array of a string and two longs; the float argument is
                // always 1.0.
                this.bets[j] = new BetEntry(localJSONArray.getString(0), 1.0F, localJSONArray.getLong(1), localJSONArray.getLong(2));
            }
            this.note = keyValue01.getString(9);

            this.phase = 6;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Poker3CardsRound(final JSONArray paramJSONArray)
    {
        this(paramJSONArray, (byte)0);
    }
}
