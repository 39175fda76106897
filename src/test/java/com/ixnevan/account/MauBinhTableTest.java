package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.MauBinhActivity;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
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
    static final String HAND = "[[\"2\",0],[\"7\",1],[\"13\",2],[\"9\",0],[\"9\",1],[\"3\",2],[\"5\",3],[\"12\",0],"
            + "[\"4\",0],[\"4\",1],[\"4\",2],[\"11\",3],[\"11\",0]]";

    MauBinhActivity open() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 0, "Alice"));
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, "MAUBINH");
        state.tableId = "5011";
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TABLE, state);
        MauBinhActivity table = Robolectric.buildActivity(MauBinhActivity.class, intent).setup().get();
        server.expect("ANC", 103); // the game's help
        return table;
    }

    static void idleUntil(String what, java.util.function.BooleanSupplier done) {
        LoopbackServer.await(what, 10000, () -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    @Test
    public void entersAndTheHostStartsTheDealOfThirteenCards() throws Exception {
        MauBinhActivity table = open();
        assertTrue(table.seatsByPlayer.containsKey("bob"));
        assertTrue(table.seatsByPlayer.containsKey("alice"));
        View start = table.findViewById(R.id.batdau);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Frame deal = server.expect("SBI", 4);
        server.reply(deal, "{\"ok\":[0,\"\"," + HAND + ",[[\"alice\",0,5000,1],[\"bob\",1,8000,1]]]}");
        idleUntil("the deal", () -> table.findViewById(R.id.auto_binh).getVisibility() == View.VISIBLE);
        assertEquals(13, ((PlayerSeat) table.seatsByPlayer.get("alice")).getUserCards().size());
    }

    @Test
    public void playersJoinAndLeaveAndTheNewHostGetsTheLock() throws Exception {
        MauBinhActivity table = open();
        server.push("SBI", 2, "[0,\"carol\",3000,2,\"Carol\",\"{}\",\"alice\"]");
        idleUntil("carol sits down", () -> table.seatsByPlayer.containsKey("carol"));
        assertEquals(3000, table.seatsByPlayer.get("carol").getCash());
        server.push("SBI", 7, "[\"bob\",\"\",\"bob\",0,[],\"alice\"]");
        idleUntil("bob leaves", () -> !table.seatsByPlayer.containsKey("bob"));
        idleUntil("the lock icon", () -> table.findViewById(R.id.buttonLock).getVisibility() == View.VISIBLE);
    }
}
