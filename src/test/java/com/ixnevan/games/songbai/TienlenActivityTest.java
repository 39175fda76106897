/*
 * Drives the Tien Len table screen under Robolectric against a LoopbackServer that the test itself
 * plays. Before each test the user is set to alice and the app is connected to a fresh local
 * server. Each test then opens the table from the TABLE join reply and alternates between taps on
 * the activity and server steps: reading the app's next frame by command, replying to it, or
 * pushing unasked frames. Waiting is done with this class's own await, which advances the main
 * looper's clock so that delayed UI work and network callbacks can run. Most tests start from
 * dealt, which leaves the user holding the sorted six-card hand with the play button shown.
 */
package com.ixnevan.games.songbai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.account.MyApplication;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Tien Len table against a server of the test's own: deal, play, hints, pass, others' plays, results, leaving. */
@RunWith(RobolectricTestRunner.class)
public class TienlenActivityTest {
    /** The join reply: bob and Carol at the table, the user at seat 2, no round. */
    static final String TABLE = "[\"TLN\",\"TLN-1-1\",1,\"Table 1\",100,4,[[\"bob\",25000,0,\"bob\",\"{}\",1,0,0,0,0,0],"
            + "[\"Carol\",1200,0,\"Carol\",\"{}\",1,0,0,0,0,1]],[\"alice\",500000,0,\"alice\",\"{}\",0,1,0,0,0,2],0,0,[],\"\",0]";
    /** An unsorted hand with two fives. */
    static final String DEAL = "{\"ok\":[\"alice\",0,[[\"2\",0],[\"5\",2],[\"13\",2],[\"3\",1],[\"5\",0],[\"1\",3]]]}";

    /**
     * A new server for each test, created in connect and closed in close.
     */
    LoopbackServer server;

    @Before
    public void connect() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setUser(new TimedMessage("alice", 500000, ""));
        // The server is created before openConnection because its constructor writes PREF_HOST and
        // PREF_PORT for its own port.
        server = new LoopbackServer();
        ConnectionManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        ConnectionManager.getInstance().openConnection(false);
        server.accept();
        // accept only takes the socket, so the test also waits for isConnected to be true; only
        // then do taps go on to send requests.
        LoopbackServer.await("connected", 10000, () -> ConnectionManager.getInstance().isConnected());
    }

    @After
    public void close() throws Exception {
        // The app disconnects before the server closes, so the next test's connect begins with no
        // open connection.
        ConnectionManager.getInstance().disconnect();
        server.close();
    }

    /** Opens the table as the lobby does for the game code. */
    static TienlenActivity open(String gameCode) throws Exception {
        // The game code picks the variant built from the same TABLE reply, and the tests below
        // show that it changes how the hand is sorted. tableId is set on the state before it goes
        // into the intent.
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, gameCode);
        state.tableId = "4011";
        Intent intent = TableIntentFactory.createIntent(gameCode, RuntimeEnvironment.getApplication());
        intent.putExtra(GameActivity.EXTRA_TABLE, state);
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(TienlenActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        // The 30-second deadline is measured in wall time. Each pass idles the looper for 100 ms
        // of shadow time, so work posted with a delay also fires, not just work that is already
        // due.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The app's next request under the command (the help request and pings skipped). */
    Frame next(String command) throws Exception {
        Frame f;
        do {
            // Skips every frame whose command differs, pings included. Unlike
            // LoopbackServer.expect, the sub is not checked here, so callers assert it themselves.
            f = server.read();
        } while (!f.command.equals(command));
        return f;
    }

    /**
     * Joins the toKey of each card in cardsarray1 with spaces, in row order. The key is suit, then
     * number: the wire card ["3",1] reads "1-3". With selectedOnly set, only selected cards count.
     * An empty row gives "".
     */
    static String hand(TienlenActivity table, boolean selectedOnly) {
        LinearLayout row = table.findViewById(R.id.cardsarray1);
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            CardView card = (CardView) row.getChildAt(i);
            if (!selectedOnly || card.isSelected()) keys.append(card.getCard().toKey()).append(' ');
        }
        return keys.toString().trim();
    }

    /** The card count an opponent's seat shows. */
    static String count(TienlenActivity table, String player) {
        // The shown count is taken as the second child of the seat's cardhidegroup, so the layout
        // order of that group matters.
        android.view.ViewGroup stack = table.seatsByPlayer.get(player).findViewById(R.id.cardhidegroup);
        return ((TextView) stack.getChildAt(1)).getText().toString();
    }

    static boolean shown(TienlenActivity table, int id) {
        return table.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Starts the round and deals the hand. */
    TienlenActivity dealt(String gameCode) throws Exception {
        TienlenActivity table = open(gameCode);
        // The start button must be visible before the round can be started.
        assertTrue(shown(table, R.id.tienlen_start));
        table.findViewById(R.id.tienlen_start).performClick();
        // Starting sends SBI:4, which is answered with the six-card DEAL.
        Frame start = next("SBI");
        assertEquals(4, start.sub);
        server.reply(start, DEAL);
        // Six keys, alice as nextPlayer and a visible play button together mark the end of the
        // deal: the sorted hand is laid out and it is the user's turn.
        await("the sorted hand and the user's turn", () -> hand(table, false).split(" ").length == 6
                && table.nextPlayer.equals("alice") && shown(table, R.id.tienlen_play));
        return table;
    }

    @Test
    public void theDealShowsTheSortedHandTheCountsAndTheTurn() throws Exception {
        TienlenActivity table = dealt("TIENLEN_NAM");
        // by number 3..K, A, 2; equal numbers by suit 2, 3, 0, 1
        assertEquals("1-3 2-5 0-5 2-13 3-1 0-2", hand(table, false));
        // Both opponents show 6, the same number of cards as the user was dealt.
        assertEquals("6 6", count(table, "bob") + " " + count(table, "Carol"));
        assertTrue(shown(table, R.id.tienlen_pass));
    }

    @Test
    public void big2SortsEqualNumbersBySuitZeroFirst() throws Exception {
        // The same DEAL under BIG2: only the two fives change places, because suit 0 comes before
        // suit 2.
        assertEquals("1-3 0-5 2-5 2-13 3-1 0-2", hand(dealt("BIG2"), false));
    }

    @Test
    public void theHintButtonCyclesTheServersHintsAndTheChosenCardsArePlayed() throws Exception {
        TienlenActivity table = dealt("TLMN_DEMLA");
        table.findViewById(R.id.tienlen_hint).performClick();
        // Hints are TLN:3. The reply holds two hints: the single card ["3",1], and then ["3",1]
        // together with ["5",2].
        Frame hints = next("TLN");
        assertEquals(3, hints.sub);
        server.reply(hints, "{\"ok\":[[[\"3\",1]],[[\"3\",1],[\"5\",2]]]}");
        await("the first hint", () -> hand(table, true).equals("1-3"));
        table.findViewById(R.id.tienlen_hint).performClick();
        await("the second hint", () -> hand(table, true).equals("1-3 2-5"));
        // A third tap wraps around to the first hint.
        table.findViewById(R.id.tienlen_hint).performClick();
        await("the first hint again", () -> hand(table, true).equals("1-3"));

        LinearLayout row = table.findViewById(R.id.cardsarray1);
        // In the sorted hand, child 1 is 2-5. Tapping it selects it next to the hinted 1-3, which
        // gives the pair sent below.
        row.getChildAt(1).performClick();   // a tap adds the other five
        table.findViewById(R.id.tienlen_play).performClick();
        Frame play = next("TLN");
        // A play is TLN:0, and its body is the selected cards in wire form, number then suit.
        assertEquals("0 [[\"3\",1],[\"5\",2]]", play.sub + " " + play.body);
        server.reply(play, "{\"ok\":[false,[[\"3\",1],[\"5\",2]],\"bob\"]}");
        await("the cards in the middle", () -> table.cardController.playedCards.getChildCount() == 2);
        // The two played cards leave the hand, and the play button hides once bob is named in the
        // reply.
        assertEquals("0-5 2-13 3-1 0-2", hand(table, false));
        assertFalse(shown(table, R.id.tienlen_play));
    }

    @Test
    public void opponentsPlaysAndPassesShowOnTheirSeatsAndTheTurnMovesOn() throws Exception {
        TienlenActivity table = dealt("TIENLEN_NAM");
        table.findViewById(R.id.tienlen_pass).performClick();
        // A pass is TLN:6. Its reply names bob, and the test expects the turn to move to bob.
        Frame pass = next("TLN");
        assertEquals(6, pass.sub);
        server.reply(pass, "{\"ok\":[\"bob\",false]}");
        await("bob's turn", () -> table.nextPlayer.equals("bob") && !shown(table, R.id.tienlen_play));

        // Push TLN:0 is bob playing two cards with Carol named next. His count drops from 6 to 4.
        server.push("TLN", 0, "[\"bob\",false,[[\"6\",1],[\"7\",2]],\"Carol\"]");
        await("bob's cards in the middle", () -> table.cardController.playedCards.getChildCount() == 2
                && table.nextPlayer.equals("Carol"));
        assertEquals("4", count(table, "bob"));

        // Push TLN:1 is Carol passing to alice. Carol's name label then reads "Pass".
        server.push("TLN", 1, "[\"Carol\",\"alice\",false]");
        await("the user's turn", () -> table.nextPlayer.equals("alice") && shown(table, R.id.tienlen_play));
        assertEquals("Pass", ((TextView) table.seatsByPlayer.get("Carol").findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theResultsShowEachPlayersMoneyAndCloseByThemselvesAndLeavingReturnsToTheLobby() throws Exception {
        TienlenActivity table = open("TIENLEN_NAM");
        // The results come as push TLN:10, one entry per player. They are sent without a deal, and
        // the board lists both entries.
        server.push("TLN", 10, "[{\"user\":\"alice\",\"money1\":\"500\",\"note\":\"1st\"},{\"user\":\"bob\",\"money1\":\"-500\",\"note\":\"\"}]");
        await("the results", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog results = ShadowDialog.getLatestDialog();
        ListView board = results.findViewById(R.id.lst_board);
        assertEquals(2, board.getAdapter().getCount());
        // After 29 seconds of looper time, the results dialog has closed without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(results.isShowing());

        table.findViewById(R.id.button_back).performClick();
        // Back asks for confirmation, and only the positive button sends the leave request, TLN:1
        // with an empty body.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
        Frame leave = next("TLN");
        assertEquals("1 []", leave.sub + " " + leave.body);
        server.reply(leave, "{\"ok\":[]}");
        await("the table closed", table::isFinishing);
    }
}
