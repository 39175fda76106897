/*
 * Tests for the Mau Binh table screen, driven through a loopback server. open() builds a GameState
 * from TABLE, starts MauBinhActivity with it and takes the help request the screen sends on
 * opening. dealt() continues from there: the host's start click and a thirteen-card deal reply.
 * withCarol() instead pushes a third player into a seat. Each test then clicks controls or
 * dispatches touch events, answers with server.reply for requests or server.push for unasked
 * updates, and waits with idleUntil, which runs the main looper between checks so posted UI work
 * happens.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.MauBinhActivity;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mau Binh table: entered with the stand-in's join reply, a round driven by replies and pushes. */
public class MauBinhTableTest extends ScreenTestBase {
    /** [game, code, room, name, stake, seats, players, own entry, playing, s left]; alice hosts at seat 0, bob at 1. */
    static final String TABLE = "[\"MAU\",\"MAU-1-1\",1,\"Table 1\",100,4,[[\"bob\",8000,1,\"Bob\",\"{}\",1,0,0,0,0]],"
            + "[\"alice\",5000,0,\"Alice\",\"{}\",0,1,0,0,0],0,0]";
    /**
     * Thirteen [value, number] pairs. The first three, the next five and the last five are exactly
     * the top, middle and bottom rows that the auto-arrange test uses.
     */
    static final String HAND = "[[\"2\",0],[\"7\",1],[\"13\",2],[\"9\",0],[\"9\",1],[\"3\",2],[\"5\",3],[\"12\",0],"
            + "[\"4\",0],[\"4\",1],[\"4\",2],[\"11\",3],[\"11\",0]]";

    /**
     * The user id "alice" matches the own entry in TABLE, so the user sits as the host at seat 0.
     */
    MauBinhActivity open() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 0, "Alice"));
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, "MAUBINH");
        state.tableId = "5011";
        // The GameState travels to the activity as the EXTRA_TABLE extra.
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TABLE, state);
        MauBinhActivity table = Robolectric.buildActivity(MauBinhActivity.class, intent).setup().get();
        // Taken here so that each test's first expect meets its own request, not the help request.
        server.expect("ANC", 103); // the game's help
        return table;
    }

    // The table's reply thread waits on its lock (up to 5 s after a deal) before it takes the next reply,
    // so a busy machine needs more than a few seconds.
    static void idleUntil(String what, java.util.function.BooleanSupplier done) {
        // Each poll idles the main looper before testing the condition, giving up after 30000 ms.
        LoopbackServer.await(what, 30000, () -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    @Test
    public void entersAndTheHostStartsTheDealOfThirteenCards() throws Exception {
        MauBinhActivity table = open();
        // Both seats come from TABLE: bob from the player list and alice from the own entry.
        assertTrue(table.seatsByPlayer.containsKey("bob"));
        assertTrue(table.seatsByPlayer.containsKey("alice"));
        View start = table.findViewById(R.id.batdau);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Taken before the click, so it records the faces of the cards the deal flies in. null
        // entries count as cards flown face down.
        java.util.List<com.ixnevan.object.CardValue> sent = sentFaces(table);
        start.performClick();
        Frame deal = server.expect("SBI", 4);
        // The player list gives alice seat 0 and bob seat 1 with their cash, matching TABLE.
        server.reply(deal, "{\"ok\":[0,\"\"," + HAND + ",[[\"alice\",0,5000,1],[\"bob\",1,8000,1]]]}");
        // The auto-arrange button appearing marks the deal as finished.
        idleUntil("the deal", () -> table.findViewById(R.id.auto_binh).getVisibility() == View.VISIBLE);
        assertEquals(13, ((PlayerSeat) table.seatsByPlayer.get("alice")).getUserCards().size());
        // Thirteen non-null faces mean each dealt card flew in face up.
        assertEquals("each card flies in face up", 13, sent.size() - java.util.Collections.frequency(sent, null));
    }

    /** The host starts and the thirteen cards are dealt. */
    MauBinhActivity dealt() throws Exception {
        MauBinhActivity table = open();
        table.findViewById(R.id.batdau).performClick();
        // Same start and deal reply as the test above, shared by the tests that need a dealt hand.
        server.reply(server.expect("SBI", 4), "{\"ok\":[0,\"\"," + HAND + ",[[\"alice\",0,5000,1],[\"bob\",1,8000,1]]]}");
        idleUntil("the deal", () -> table.findViewById(R.id.auto_binh).getVisibility() == View.VISIBLE);
        return table;
    }

    @Test
    public void autoArrangeTakesTheServersRowsWhichSubmitSendsAndResortAsksAgain() throws Exception {
        MauBinhActivity table = dealt();
        table.findViewById(R.id.auto_binh).performClick();
        // Auto-arrange asks the server and expects the MAU frame with code 4.
        Frame auto = server.expect("MAU", 4);
        String top = "[[\"2\",0],[\"7\",1],[\"13\",2]]";
        String middle = "[[\"9\",0],[\"9\",1],[\"3\",2],[\"5\",3],[\"12\",0]]";
        String bottom = "[[\"4\",0],[\"4\",1],[\"4\",2],[\"11\",3],[\"11\",0]]";
        // Each row comes with a name; rows of 3, 5 and 5 cards are the three slices of HAND in
        // order.
        server.reply(auto, "{\"ok\":[[0,\"\",[[" + top + ",\"Mau thau\"],[" + middle + ",\"Doi\"],[" + bottom + ",\"Cu lu\"]]]]}");
        // Done sends on the same callback: its reply would be lost if the arrangement's were not taken yet.
        idleUntil("the arrangement", () -> !ConnectionManager.getInstance().hasListener(table.serverCallback)
                && table.findViewById(R.id.done_binh).getVisibility() == View.VISIBLE);
        table.findViewById(R.id.done_binh).performClick();
        Frame submit = server.expect("MAU", 0);
        // Submit sends the three rows top, middle, bottom, without their names, exactly as the
        // server arranged them.
        assertEquals("[" + top + "," + middle + "," + bottom + "]", submit.body);
        server.reply(submit, "{\"ok\":[0,\"\",[[" + top + ",\"\"],[" + middle + ",\"\"],[" + bottom + ",\"\"]]]}");
        // After the submit reply, the resort button shows that the rows are locked.
        idleUntil("the rows locked", () -> table.findViewById(R.id.resort).getVisibility() == View.VISIBLE);
        table.findViewById(R.id.resort).performClick();
        Frame again = server.expect("MAU", 3);
        // Resort sends [1] under code 3. Its reply brings the arrangement back and the done button
        // reappears.
        assertEquals("[1]", again.body);
        server.reply(again, "{\"ok\":[0,\"\",[[" + top + ",\"\"],[" + middle + ",\"\"],[" + bottom + ",\"\"]]]}");
        idleUntil("arranging again", () -> table.findViewById(R.id.done_binh).getVisibility() == View.VISIBLE);
    }

    /** The table with Carol just seated (3000, not ready). */
    MauBinhActivity withCarol() throws Exception {
        MauBinhActivity table = open();
        // Carol arrives by push, not by reply; test 512 checks her cash of 3000 from this entry.
        server.push("SBI", 2, "[0,\"carol\",3000,2,\"Carol\",\"{}\",\"alice\"]");
        idleUntil("carol sits down", () -> table.seatsByPlayer.containsKey("carol"));
        return table;
    }

    @Test
    public void theHostsStartWithAPlayerNotReadyAsksAndCloseLeavesStartUsable() throws Exception {
        MauBinhActivity table = withCarol();
        tap(table, R.id.batdau);
        // With carol not ready, the host's start shows a confirmation instead of sending at once.
        Dialog confirm = awaitMessage(table.getString(R.string.game_start_not_all_ready));
        confirm.findViewById(R.id.dialog_default_negativebutton).performClick();
        assertFalse(confirm.isShowing());
        // Closing the dialog with its negative button must leave start enabled for a later try.
        assertTrue(table.findViewById(R.id.batdau).isEnabled());
    }

    /** The user's card that lies in this slot. */
    static CardView inSlot(ViewGroup hand, int slot) {
        // Depth-first over the hand's children: returns the first CardView whose savedIndex equals
        // slot, or null if none has it.
        for (int i = 0; i < hand.getChildCount(); i++) {
            View child = hand.getChildAt(i);
            if (child instanceof CardView && ((CardView) child).savedIndex == slot) return (CardView) child;
            if (child instanceof ViewGroup && inSlot((ViewGroup) child, slot) != null) return inSlot((ViewGroup) child, slot);
        }
        return null;
    }

    static void touch(View card, int action, float x, float y) {
        // Down time and event time are 0 and the meta state is 0. The coordinates are used exactly
        // as passed.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aCardDraggedOntoAnotherSlotSwapsWithTheCardThere() throws Exception {
        MauBinhActivity table = dealt();
        ViewGroup hand = table.findViewById(R.id.panel_user_card);
        // Waits until slots 0 and 12 both hold a card, since the cards settle into slots after the
        // deal.
        idleUntil("the cards in their slots", () -> inSlot(hand, 12) != null && inSlot(hand, 0) != null);
        CardView top = inSlot(hand, 0), bottom = inSlot(hand, 12);
        View target = table.findViewById(R.id.place_card_12);
        // Presses at the card's own left/top and releases at place_card_12's left/top.
        touch(top, MotionEvent.ACTION_DOWN, top.getLeft(), top.getTop());
        // The first touch sends a request that must be taken here.
        assertEquals("[1]", server.expect("MAU", 3).body);   // the first touch asks for the sorted hand
        touch(top, MotionEvent.ACTION_UP, target.getLeft(), target.getTop());
        // The drop swaps the two cards' slots: 0 becomes 12 and 12 becomes 0.
        assertEquals(12, top.savedIndex);
        assertEquals(0, bottom.savedIndex);
    }

    @Test
    public void theChiResultPushRevealsTheRowsThenTheScores() throws Exception {
        MauBinhActivity table = dealt();
        String row = "[[\"2\",0],[\"7\",1],[\"13\",2]]";
        // The last list gives [id, change, cash]. Alice's 4700 and bob's 8300 are 5000 − 300 and
        // 8000 + 300, matching −3 and +3 times TABLE's stake of 100.
        server.push("MAU", 5, "[" + HAND + ",[],[[\"alice\",\"Mau thau\"," + row + ",-1],[\"bob\",\"Doi\"," + row + ",1]],"
                + "[],[],[],[[\"alice\",-3,4700],[\"bob\",3,8300]]]");
        idleUntil("the scores", () -> table.seatsByPlayer.get("bob").getCash() == 8300);
        assertEquals(4700, table.seatsByPlayer.get("alice").getCash());
        // The start button showing again marks that the next round can begin.
        idleUntil("the next round", () -> table.findViewById(R.id.batdau).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playersJoinAndLeaveAndTheNewHostGetsTheLock() throws Exception {
        MauBinhActivity table = withCarol();
        assertEquals(3000, table.seatsByPlayer.get("carol").getCash());
        // Bob leaves and the last element names alice as the new host. She is the user, so her
        // lock button appears.
        server.push("SBI", 7, "[\"bob\",\"\",\"bob\",0,[],\"alice\"]");
        idleUntil("bob leaves", () -> !table.seatsByPlayer.containsKey("bob"));
        idleUntil("the lock icon", () -> table.findViewById(R.id.buttonLock).getVisibility() == View.VISIBLE);
    }
}
