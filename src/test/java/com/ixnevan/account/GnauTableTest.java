package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.GnauActivity;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Ngau table: entered from its join reply, seats and host, sit down, ready and start, the deal, the hand, pushes. */
public class GnauTableTest extends ScreenTestBase {
    /** A player entry: [id, cash, gold, name, gift, mark, host, card count, finished, remaining]. */
    static final String BOB_HOST = "[\"bob\",25000,0,\"Bob\",\"{}\",0,1,0,0,0]", CAROL = "[\"carol\",8000,0,\"Carol\",\"{}\",1,0,0,0,0]";
    static final String HAND = "[[\"10\",1],[\"13\",2],[\"12\",3],[\"5\",0],[\"5\",1]]";

    /** The join reply [game, code, room, name, stake, seats, players, own entry, playing, seconds left]. */
    static String table(String players, String own) {
        return "[\"NGAU\",\"NGA-1-1\",1,\"Table 1\",100,4,[" + players + "]," + own + ",0,0]";
    }

    static final String ALICE = "[\"alice\",5000,0,\"Alice\",\"{}\",0,0,0,0,0]";

    GnauActivity open(String reply) throws Exception {
        return open(reply, "6011", null);
    }

    /** The table by its id from the lobby, or by its code alone as a friend's join opens it. */
    GnauActivity open(String reply, String tableId, String tableCode) throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 5000, "Alice"));
        GameState state = GameFactory.createFromJson(new JSONArray(reply), true, "NGAU");
        state.tableId = tableId;
        state.tableCode = tableCode;
        // paused: the deal and the result run without their animations and waits
        GnauActivity table = Robolectric.buildActivity(GnauActivity.class, new Intent().putExtra(GameActivity.EXTRA_TABLE, state)).setup().pause().get();
        server.expect("ANC", 103); // the game's help
        return table;
    }

    static boolean shown(GnauActivity table, int id) {
        return table.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void await(String what, BooleanSupplier condition) {
        LoopbackServer.await(what, 20000, () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return condition.getAsBoolean(); });
    }

    @Test
    public void theLobbyOpensTheNgauTable() throws Exception {
        LobbyActivityTest lobbyTest = new LobbyActivityTest();
        lobbyTest.server = server;
        LobbyActivity_v2 lobby = lobbyTest.openLobby("NGAU", "LIE");
        LobbyActivityTest.join(lobby, 0);
        Frame join = server.expect("SBI", 5);
        server.reply(join, "{\"ok\":" + table(BOB_HOST, "null") + "}");
        Intent intent = assertStarted(lobby, GnauActivity.class);
        assertEquals("NGAU", ((GameState) intent.getSerializableExtra(GameActivity.EXTRA_TABLE)).gameCode);
    }

    @Test
    public void entersWithTheSeatsAndTheHostAndSitsDown() throws Exception {
        GnauActivity table = open(table(BOB_HOST + "," + CAROL, "null"), null, "NGA-1-1");
        assertEquals("Table 1: 100", ((TextView) table.findViewById(R.id.table_info)).getText().toString());
        SeatGeneral bob = table.seatsByPlayer.get("bob");
        assertTrue(bob.isDealer());
        assertFalse(table.seatsByPlayer.get("carol").isDealer());
        assertEquals(View.VISIBLE, table.findViewById(R.id.button_join).getVisibility());
        table.findViewById(R.id.button_join).performClick();
        assertEquals("[1]", server.expect("SBI", 3).body);
        // the server seats the user: [in round, id, cash, gold, name, gift, host]
        server.push("SBI", 2, "[0,\"alice\",5000,0,\"Alice\",\"{}\",\"bob\"]");
        await("the user's seat", () -> table.seatsByPlayer.get("alice") instanceof PlayerSeat);
        // the table asked for again, as seated: the loading goes and the ready button comes
        Frame again = server.expect("SBI", 5);
        assertEquals("[\"NGA-1-1\"]", again.body);
        server.reply(again, "{\"ok\":" + table(BOB_HOST + "," + CAROL, ALICE) + "}");
        await("seated controls", () -> !table.progressDialog.isShowing() && shown(table, R.id.sansang));
    }

    @Test
    public void readyThenNotReady() throws Exception {
        GnauActivity table = open(table(BOB_HOST, ALICE));
        assertTrue(shown(table, R.id.sansang));
        table.findViewById(R.id.sansang).performClick();
        Frame ready = server.expect("SBI", 3);
        assertEquals("[1]", ready.body);
        server.reply(ready, "{\"ok\":[1]}");
        await("not ready offered", () -> shown(table, R.id.bosansang));
        table.findViewById(R.id.bosansang).performClick();
        assertEquals("[0]", server.expect("SBI", 3).body);
    }

    @Test
    public void theHostStartsTheDealThenArrangesSendsAndAsksTheArrangements() throws Exception {
        GnauActivity table = open(table(CAROL, ALICE.replace("0,0,0,0,0]", "0,1,0,0,0]")));
        assertTrue(table.seatsByPlayer.get("alice").isDealer());
        assertTrue(shown(table, R.id.batdau));
        java.util.List<com.ixnevan.object.CardValue> sent = sentFaces(table);
        table.resumed = true;    // the deal flies its cards, as on a table in front
        table.findViewById(R.id.batdau).performClick();
        Frame start = server.expect("SBI", 4);
        server.reply(start, "{\"ok\":[2,\"alice\"," + HAND + ",[[\"alice\",0,5000,1],[\"carol\",0,8000,1]]]}");
        PlayerSeat mine = (PlayerSeat) table.seatsByPlayer.get("alice");
        await("the hand dealt", () -> mine.getCards().size() == 5);
        assertEquals("each card flies in face up", 5, sent.size() - java.util.Collections.frequency(sent, null));
        await("the countdown", () -> shown(table, R.id.timer));
        table.findViewById(R.id.resort).performClick();
        assertEquals("[1]", server.expect("NGA", 3).body);
        assertTrue(shown(table, R.id.done_binh));
        table.findViewById(R.id.done_binh).performClick();
        Frame done = server.expect("NGA", 0);
        assertEquals(5, new JSONArray(done.body).length());
        table.findViewById(R.id.auto_binh).performClick();
        Frame next = server.expect("NGA", 4);
        server.reply(next, "{\"ok\":[[2,\"alice\"," + HAND + "]]}");
        await("the arrangement shown", () -> shown(table, R.id.done_binh));
    }

    @Test
    public void theRoundResultSettlesTheSeats() throws Exception {
        GnauActivity table = open(table(BOB_HOST + "," + CAROL, ALICE));
        // [2, cards, summary [host, type, title, subtitle, cards, s1, s2, s3], players in, players out];
        // dave left the table before the result came
        server.push("NGA", 5, "[2,[],[\"bob\",0,\"Ox 10\",\"Bob\"," + HAND + ",0,300,25300],"
                + "[[\"dave\",0,\"Ox 5\"," + HAND + ",-100,900],[\"carol\",0,\"Ox 5\"," + HAND + ",-300,7700]],[]]");
        await("carol paid", () -> table.seatsByPlayer.get("carol").getCash() == 7700);
        // then the round's seats are settled: dimmed until the next round
        await("carol settled", () -> ((ImageView) table.seatsByPlayer.get("carol").findViewById(R.id.avatar)).getImageAlpha() == 75);
    }

    @Test
    public void aThreeCountedAsSixMakesOxOfTen() throws Exception {
        GnauActivity table = open(table(CAROL, ALICE.replace("0,0,0,0,0]", "0,1,0,0,0]")));
        table.findViewById(R.id.batdau).performClick();
        // 10, K, Q make the ox; 3 and 4 give 7, or 10 with the 3 counted as 6
        server.reply(server.expect("SBI", 4), "{\"ok\":[2,\"alice\",[[\"10\",1],[\"13\",2],[\"12\",3],[\"3\",0],[\"4\",1]],"
                + "[[\"alice\",0,5000,1],[\"carol\",0,8000,1]]]}");
        await("the hand named", () -> BuyChipsTest.find(table.getWindow().getDecorView(), "Ox of ten") != null);
    }

    @Test
    public void joinAndLeavePushesMoveTheSeatsAndTheHost() throws Exception {
        GnauActivity table = open(table(BOB_HOST + "," + CAROL, ALICE));
        server.push("SBI", 2, "[0,\"dave\",3000,0,\"Dave\",\"{}\",\"bob\"]");
        await("dave seated", () -> table.seatsByPlayer.containsKey("dave"));
        // [id, note, player, -, results [id, amount, cash], new host]
        server.push("SBI", 7, "[\"bob\",\"\",\"bob\",0,[],\"alice\"]");
        await("bob gone, alice host", () -> !table.seatsByPlayer.containsKey("bob") && table.seatsByPlayer.get("alice").isDealer());
    }

    @Test
    public void aNewHostWhoIsNotAtTheTableLeavesTheEmptySeatsOpen() throws Exception {
        GnauActivity table = open(table(BOB_HOST + "," + CAROL, "null"));
        ViewGroup seats = table.seatHolderView.findViewById(R.id.RelativeLayout1);
        int i = 0;
        while (!(seats.getChildAt(i) instanceof ImageView)) i++;
        View seat = seats.getChildAt(i); // an empty seat's button
        // bob leaves and names dave, who has no seat here, as the host
        server.push("SBI", 7, "[\"bob\",\"\",\"bob\",0,[],\"dave\"]");
        await("the seats closed for the host change", () -> !seat.isEnabled());
        await("the seats open again", () -> seat.isEnabled());
    }

    @Test
    public void twoHostsAskForTheTableAgain() throws Exception {
        GnauActivity table = open(table(BOB_HOST + "," + CAROL.replace("1,0,0,0,0]", "1,1,0,0,0]"), "null"));
        server.push("SBI", 2, "[0,\"dave\",3000,0,\"Dave\",\"{}\",\"bob\"]");
        assertEquals("[\"6011\"]", server.expect("SBI", 5).body);
    }
}
