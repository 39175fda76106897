package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbac.SicboGameActivity;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Sicbo table: entered with the lobby's state, bets on its cells, a round driven by pushes. */
@RunWith(RobolectricTestRunner.class)
public class SicboTableTest extends ScreenTestBase {
    static final String TABLE = "[\"SIO\",\"SIO-1-1\",1,\"Table 1\",100,4,[[\"cai_sicbo\",100000,0,\"\",\"\",true],"
            + "[\"alice\",5000,-1,\"\",\"\",false]],true,20000,[100,500,1000,5000],[]]";

    SicboGameActivity open() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 5000, "Alice"));
        android.preference.PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("animation", false).commit();
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE), true, "SICBO");
        state.tableId = "3011";
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TABLE, state);
        return Robolectric.buildActivity(SicboGameActivity.class, intent).setup().get();
    }

    static String text(SicboGameActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChipOnACellIsBetAndItsReplyShowsTheTotalAndMoney() throws Exception {
        SicboGameActivity table = open();
        assertEquals("5,000", text(table, R.id.user_money));
        GameActionControlsSicbo controls = table.findViewById(R.id.gameControlsView);
        table.findViewById(R.id.bet_level1).performClick();
        controls.getCell("BIG").performClick();
        Frame bet = server.expect("SIO", 1);
        assertEquals("[\"3011\",\"BIG\",500]", bet.body);
        server.reply(bet, "{\"ok\":[\"BIG\",500,4500,1500,0,0,\"\"]}");
        LoopbackServer.await("the bet shown", 10000, () -> { idle(); return text(table, R.id.user_money).equals("4,500"); });
        assertEquals(500, controls.getBet("BIG").amount);
        controls.getCell("1-1-1").performClick();
        assertEquals("[\"3011\",\"1-1-1\",500]", server.expect("SIO", 1).body);
    }

    @Test
    public void aRoundEndShowsTheDiceTheHistoryAndPaysTheUser() throws Exception {
        SicboGameActivity table = open();
        server.push("SIO", 0, "[15000,0,0,\"\"]");
        server.push("SIO", 5, "[0,[2,4,6],[\"alice\"],[[\"alice\",1000,6000]],[[\"alice\",\"You won\"]]]");
        LoopbackServer.await("the payout", 60000, () -> { idle(); return text(table, R.id.user_money).equals("6,000"); });
        assertEquals(View.VISIBLE, table.findViewById(R.id.dice0).getVisibility());
        assertEquals("2-4-6", ((TextView) ((android.view.ViewGroup) table.findViewById(R.id.historypanel)).getChildAt(0)).getText());
    }
}
