package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The Lieng table, entered with a join reply and driven by pushes through the connection. */
public class LiengTableTest extends ScreenTestBase {

    /** Alice (no chips at the table yet) and Bob at a 4-seat table of stake 100. */
    LiengActivity enter() throws Exception {
        ((MyApplication) app()).setUser(new TimedMessage("alice", 1000, "Alice"));
        connect();
        GameState state = GameFactory.createFromJson(new JSONArray("[\"LIENG\",\"LIE-1-2\",101,\"Table 2\",100,4,"
                + "[[\"bob\",1,800,\"Bob\",\"\",true,-1,\"\",0]],1000,5000,[\"alice\",0,0,\"Alice\",\"\",true,-1,\"\",0],\"\",0]"),
                true, "LIENG");
        state.tableId = "1012";
        Intent intent = new Intent(app(), LiengActivity.class).putExtra(GameActivity.EXTRA_TABLE, state);
        return Robolectric.buildActivity(LiengActivity.class, intent).setup().get();
    }

    @Test
    public void entersWithItsSeatsAsksForTheBuyInAndShowsBets() throws Exception {
        LiengActivity table = enter();
        assertEquals(800, table.seatsByPlayer.get("bob").getCash());
        assertEquals("Bob", table.seatsByPlayer.get("bob").playerInfo.extra);
        assertTrue(table.seatsByPlayer.containsKey("alice"));
        LoopbackServer.await("buy-in dialog", 5000, () -> ShadowDialog.getLatestDialog() != null);
        server.push("LIE", 1, "[\"bob\",200]");
        LoopbackServer.await("bob's bet", 5000, () -> table.tableInfo != null && betOf(table, "bob") == 200);
    }

    static long betOf(LiengActivity table, String id) {
        try {
            java.lang.reflect.Field f = com.ixnevan.games.songbai.BaiToActivity.class.getDeclaredField("chipController");
            f.setAccessible(true);
            return ((com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng) f.get(table)).getChipAmount(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
