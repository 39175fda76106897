/*
 * Builds a PokerActivity from a GameState that GameFactory parses out of a fixed table array, with
 * Alice set as the current user. It checks the blinds text, then pushes a PKR sub 4 frame and
 * waits for the three center cards and the pot it carries.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.PokerActivity;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Poker table: its blinds, and the center cards and pot of a push. */
public class PokerTableTest extends ScreenTestBase {
    /** The stand-in's PKR-1-3: Bob (800) at a 5-seat table of stake 100, Alice watching. */
    static final String TABLE = "[\"POKER\",\"PKR-1-3\",1,\"Table 3\",100,5,[[\"bob\",1,800,\"Bob\",\"\",true,-1,\"\",0]],1000,5000,null,\"\",0,[]]";

    @Test
    public void showsTheBlindsThenTheCenterCardsAndPotOfAPush() throws Exception {
        ((MyApplication) app()).setUser(new TimedMessage("alice", 10000, "Alice"));
        connect();
        // The state is parsed from the TABLE array for game POKER; tableId is not part of that
        // array and is set by hand.
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, "POKER");
        state.tableId = "2013";
        Intent intent = new Intent(app(), PokerActivity.class).putExtra(GameActivity.EXTRA_TABLE, state);
        PokerActivity table = Robolectric.buildActivity(PokerActivity.class, intent).setup().get();
        // With a stake of 100, the info line ends in ": 50/100", the small blind being half the
        // stake.
        assertTrue(((TextView) table.findViewById(R.id.table_info)).getText().toString().endsWith(": 50/100"));
        // The push carries a pot of 300 and three cards, each a pair of a string and a number.
        server.push("PKR", 4, "[0,300,[[\"1\",1],[\"2\",2],[\"3\",3]]]");
        ViewGroup center = (ViewGroup) table.findViewById(R.id.showcardcenter);
        TextView pot = (TextView) table.findViewById(R.id.betmoney_center);
        LoopbackServer.await("center cards", 10000, () -> center.getChildCount() == 3);
        // The pot check is only made once the cards are shown, and it is given up to 20 s.
        LoopbackServer.await("pot", 20000, () -> pot.getText().toString().equals("300"));
    }
}
