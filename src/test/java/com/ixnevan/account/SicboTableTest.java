/*
 * Drives the Sicbo table screen against the test's LoopbackServer. open() connects, sets the user,
 * turns animations off, builds the table's GameState from TABLE, starts the activity and consumes
 * the help request the table sends first. Each test then pushes messages by type and code, or taps
 * controls and answers the requests it expects with canned ok replies. It polls with
 * LoopbackServer.await, idling the main looper where the table handles pushes there, until the
 * money text, seats, dialogs or lists reflect them. Money is shown abbreviated: 5000 as "5K" and
 * 4500 as "4,5K".
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbac.SicboGameActivity;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Sicbo table: entered with the stand-in's join reply, a bet on a cell, a round driven by pushes. */
public class SicboTableTest extends ScreenTestBase {
    /** The stand-in's join reply: [game, code, room, name, stake, seats, players, started, ms left, chips, bets]. */
    static final String TABLE = "[\"SIO\",\"SIO-1-1\",1,\"Table 1\",100,4,[[\"cai_sicbo\",100000,0,\"\",\"\",true],"
            + "[\"alice\",5000,-1,\"\",\"\",false]],true,20000,[100,500,1000,5000],[]]";

    /**
     * connect() must come first so the table's requests reach the server; the table id 6011 set
     * here opens every request body checked below.
     */
    ActivityController<SicboGameActivity> open() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 0, "Alice"));
        // Written before the activity is built, so the table reads animations as off from the
        // start.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("animation", false).commit();
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, "SICBO");
        state.tableId = "6011";
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TABLE, state);
        ActivityController<SicboGameActivity> table = Robolectric.buildActivity(SicboGameActivity.class, intent).setup();
        // Taking this request off the queue leaves each test to expect only the requests its own
        // taps cause.
        server.expect("ANC", 103); // the game's help
        return table;
    }

    static String text(SicboGameActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    @Test
    public void entersWithTheBankerAndMoneyAndBetsAChipOnACell() throws Exception {
        SicboGameActivity table = open().get();
        // Alice's 5000 chips in TABLE show as "5K".
        assertEquals("5K", text(table, R.id.user_money));
        assertTrue(table.seatsByPlayer.containsKey("cai_sicbo"));
        assertEquals(View.VISIBLE, table.findViewById(R.id.table_info).getVisibility()); // banker mode
        assertEquals(View.GONE, table.findViewById(R.id.button_chat).getVisibility()); // no chat at this table
        server.push("SBI", 2, "[1,\"bob\",25000,1,\"\",\"{}\"]"); // bob sits down, then leaves
        // The push is handled on the main looper, so each poll idles it before looking at the
        // seats.
        LoopbackServer.await("bob's seat", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return table.seatsByPlayer.containsKey("bob"); });
        server.push("SBI", 7, "[\"bob\",\"\"]");
        LoopbackServer.await("bob gone", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return !table.seatsByPlayer.containsKey("bob"); });
        GameActionControlsSicbo controls = table.findViewById(R.id.gameControlsView);
        // The second chip of TABLE's list [100,500,1000,5000], 500, which the bet body then
        // carries.
        table.findViewById(R.id.bet_level1).performClick();
        controls.getCell("BIG").performClick();
        Frame bet = server.expect("SIO", 1);
        assertEquals("[\"6011\",\"BIG\",500]", bet.body);
        // The reply's third value, 4500, is the new balance, shown as "4,5K"; the cell then holds
        // the 500 bet.
        server.reply(bet, "{\"ok\":[\"BIG\",500,4500,500,0,0,\"\"]}");
        LoopbackServer.await("the bet shown", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return text(table, R.id.user_money).equals("4,5K"); });
        assertEquals(500, controls.getBet("BIG").amount);
    }

    /** Each bet of Double and Bet again has its reply applied; Reset, enabled by a bet, gives the money back. */
    @Test
    public void doubleResetAndBetAgainKeepTheMoneyOfEveryReply() throws Exception {
        SicboGameActivity table = open().get();
        GameActionControlsSicbo controls = table.findViewById(R.id.gameControlsView);
        // This push opens a round, which enables the chip buttons.
        server.push("SIO", 0, "[15000,0,0,\"\"]");
        LoopbackServer.await("the round", 10000, () -> table.findViewById(R.id.bet_level0).isEnabled());
        table.findViewById(R.id.bet_level0).performClick();
        controls.getCell("SMALL").performClick();
        // Each single bet is answered at once: 5000 - 100 = 4900, then 4800 after the second.
        server.reply(server.expect("SIO", 1), "{\"ok\":[\"SMALL\",100,4900,100,0,0,\"\"]}");
        controls.getCell("BIG").performClick();
        server.reply(server.expect("SIO", 1), "{\"ok\":[\"BIG\",100,4800,100,0,0,\"\"]}");
        LoopbackServer.await("reset enabled", 10000, () -> text(table, R.id.user_money).equals("4,8K") && table.findViewById(R.id.reset_bet).isEnabled());
        // Double sends a new bet for each cell already bet, here SMALL and BIG, and both are
        // answered, leaving 4600.
        tap(table, R.id.bet_2x);
        replyToBoth();
        LoopbackServer.await("both doubled", 10000, () -> text(table, R.id.user_money).equals("4,6K"));
        // Reset sends SIO 7, and its reply's balance of 5000 puts the money back to "5K".
        tap(table, R.id.reset_bet);
        server.reply(server.expect("SIO", 7), "{\"ok\":[5000]}");
        LoopbackServer.await("the money back", 10000, () -> text(table, R.id.user_money).equals("5K"));
        // Bet again resends the previous bets, so two requests again come in and are answered the
        // same way.
        tap(table, R.id.pre_bet);
        replyToBoth();
        LoopbackServer.await("both again", 10000, () -> text(table, R.id.user_money).equals("4,6K"));
    }

    /** Answers the next two bets, each with its key, 200 on it, the balance 4700 then 4600. */
    void replyToBoth() throws Exception {
        // Each reply repeats the key read from its own request body, so it fits whichever cell
        // that request named.
        Frame first = server.expect("SIO", 1), second = server.expect("SIO", 1);
        server.reply(first, "{\"ok\":[\"" + first.array().getString(1) + "\",200,4700,200,0,0,\"\"]}");
        server.reply(second, "{\"ok\":[\"" + second.array().getString(1) + "\",200,4600,200,0,0,\"\"]}");
    }

    @Test
    public void aReconnectionAsksForTheTableAgainAndLeavingAsksFirst() throws Exception {
        SicboGameActivity table = open().get();
        // Reports the connection as back, which makes the table ask for its state again with SBI
        // 5.
        table.onConnectionChanged("127.0.0.1", "7777", true);
        Frame again = server.expect("SBI", 5);
        assertEquals("[\"6011\"]", again.body);
        // The same table with alice's chips changed from 5000 to 7000, so "7K" shows that this
        // reply was applied.
        server.reply(again, "{\"ok\":" + TABLE.replace("5000,-1", "7000,-1") + "}");
        LoopbackServer.await("the table again", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return text(table, R.id.user_money).equals("7K"); });
        assertTrue(table.seatsByPlayer.containsKey("cai_sicbo"));
        // Back first shows a confirmation dialog, so the table is not yet finishing.
        tap(table, R.id.button_back);
        assertFalse(table.isFinishing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
        // Confirming sends SBI 7 before the table finishes.
        server.expect("SBI", 7); // the server is told
        assertTrue(table.isFinishing());
    }

    @Test
    public void thePlayersButtonListsThePlayersOfTheTable() throws Exception {
        SicboGameActivity table = open().get();
        // The players button asks with SIO 2 for the list of this table.
        tap(table, R.id.show_out_player);
        Frame players = server.expect("SIO", 2);
        assertEquals("[\"6011\"]", players.body);
        server.reply(players, "{\"ok\":[[\"alice\",500,\"\"]]}");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The list is found through the title's parent, in the dialog shown for the reply.
        ViewGroup list = ((View) dialog.findViewById(R.id.tv_title).getParent()).findViewById(R.id.content);
        LoopbackServer.await("the list", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return list.getChildCount() == 1; });
        // The row shows the name and the chips from the reply's single entry, each followed by two
        // spaces.
        assertEquals("alice  500  ", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRoundEndShowsTheDiceTheHistoryAndPaysTheUser() throws Exception {
        ActivityController<SicboGameActivity> controller = open();
        SicboGameActivity table = controller.get();
        controller.pause(); // the round's pauses for the animations are skipped
        server.push("SIO", 0, "[15000,0,0,\"\"]");
        // The round end carries the dice 2, 4 and 6 and a balance of 6000 for alice, shown as
        // "6K".
        server.push("SIO", 5, "[0,[2,4,6],[\"alice\"],[[\"alice\",1000,6000]],[[\"alice\",\"You won\"]]]");
        LoopbackServer.await("the payout", 20000, () -> { shadowOf(Looper.getMainLooper()).idle(); return text(table, R.id.user_money).equals("6K"); });
        assertEquals(View.VISIBLE, table.findViewById(R.id.dice0).getVisibility());
        // The newest history entry joins the three dice with dashes.
        assertEquals("2-4-6", ((TextView) ((ViewGroup) table.findViewById(R.id.historypanel)).getChildAt(0)).getText());
    }

    /**
     * At the end, 6730 is split as 5000 + 1000 + 500 + 2 × 100; the 30 left over is below the
     * smallest chip and gets no entry.
     */
    @Test
    public void chipsFollowTheRoundAndTheMoneyAndEachCellBetsItsKey() throws Exception {
        SicboGameActivity table = open().get();
        GameActionControlsSicbo controls = table.findViewById(R.id.gameControlsView);
        assertFalse(table.findViewById(R.id.bet_level0).isEnabled()); // no round yet
        server.push("SIO", 0, "[15000,0,0,\"\"]");
        LoopbackServer.await("the round", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return table.findViewById(R.id.bet_level0).isEnabled(); });
        assertTrue(table.findViewById(R.id.bet_level3).isEnabled()); // 5K chip, 5K money
        assertFalse(table.findViewById(R.id.bet_2x).isEnabled()); // nothing bet to double
        table.findViewById(R.id.bet_level0).performClick();
        // One key of each shape the cells use; each click sends a bet of 100 on exactly that key,
        // in click order.
        for (String key : new String[] {"4", "1-1", "1-1-1", "TRIPLEX", "1-2", "T4", "SMALL", "BIG"}) {
            controls.getCell(key).performClick();
            assertEquals("[\"6011\",\"" + key + "\",100]", server.expect("SIO", 1).body);
        }
        // A payout is shown as chips, the largest first.
        assertEquals("[Pair{1 5000}, Pair{1 1000}, Pair{1 500}, Pair{2 100}]", controls.computePayouts(6730).toString());
    }

    /** Leaving the table leaves none of its drawing to the next tables: a Lieng chat line sits where it did before. */
    @Test
    public void aLiengChatLineSitsAsBeforeOnceTheTableIsLeft() throws Exception {
        DimensUtils.ratio = -1f; // as the app starts: no table drawn yet (the other tests leave theirs open)
        DimensUtils.gameId = "";
        ((MyApplication) app()).setUser(new TimedMessage("alice", 10000, "Alice"));
        connect();
        // A Lieng table built from LiengTableTest's join data with the user's own seat added.
        GameState state = GameFactory.createFromJson(new JSONArray(LiengTableTest.TABLE + LiengTableTest.OWN_SEAT + ",\"\",0]"), true, "LIENG");
        ActivityController<LiengActivity> lieng = Robolectric.buildActivity(LiengActivity.class, new Intent().putExtra(GameActivity.EXTRA_TABLE, state)).setup();
        // The offset of the first line is measured before any Sicbo table exists.
        int before = chatAbove(lieng.get(), "hello");
        lieng.pause();
        // Built without a table extra, then run through its whole life up to destroy.
        Robolectric.buildActivity(SicboGameActivity.class).setup().pause().stop().destroy(); // a Sicbo table opened and left
        lieng.resume();
        // A new line from bob, measured after the return to the Lieng table, must sit at the same
        // offset.
        assertEquals(before, chatAbove(lieng.get(), "again"));
    }

    /** Bob says the text at the table; how far above his seat's centre its bubble starts. */
    int chatAbove(LiengActivity table, String text) throws Exception {
        // Pushes a chat line from bob with this text.
        server.push("SVE", 0, "[\"bob\",\"" + text + "\"]");
        ChatMessage[] line = new ChatMessage[1];
        LoopbackServer.await("the line", 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return (line[0] = find(table.chatController, text)) != null; });
        // Seat centre y minus the bubble's top margin; both are read after the line is found, so
        // the layout has been applied.
        return table.seatsByPlayer.get("bob").getBackgroundCenter()[1] - ((RelativeLayout.LayoutParams) line[0].getLayoutParams()).topMargin;
    }

    /**
     * Searches depth-first and returns the first ChatMessage whose text equals the given text, or
     * null if there is none.
     */
    static ChatMessage find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            ChatMessage found = v instanceof ChatMessage && text.contentEquals(((ChatMessage) v).getText()) ? (ChatMessage) v
                    : v instanceof ViewGroup ? find((ViewGroup) v, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
