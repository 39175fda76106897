/*
 * Drives LobbyActivity_v2 under Robolectric against the loopback server from ScreenTestBase.
 * openLobby starts the lobby with a NavigationTarget extra, answers its rooms request (sub 0) and
 * tables request (sub 4), and waits for isReady. Each test then taps controls, answers later
 * tables requests through answerTables, and compares the adapter's row strings. A join sends an
 * SBI sub 5 request with the table code, and its reply decides what follows: a started game
 * screen, an error dialog with retry, or an unavailable message.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.NavigationTarget;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A game's lobby: its rooms and tables, the filter panel, sort and refresh, and joining a table. */
public class LobbyActivityTest extends ScreenTestBase {
    /**
     * Each row is a numeric id, the table code, the name, the bet, the seats and the seated
     * players. The row strings below show this: Table 2 is bet 100 with 1 of 4 seats taken.
     */
    static final String TABLES = "{\"ok\":[[1011,\"LIE-1-1\",\"Table 1\",100,4,0],[1012,\"LIE-1-2\",\"Table 2\",100,4,1],"
            + "[1021,\"LIE-2-1\",\"Table 1\",1000,4,0]]}";
    /**
     * The row text is "name · bet N · players/seats", built from the TABLES rows above.
     */
    static final String T1_100 = "Table 1 · bet 100 · 0/4", T2_100 = "Table 2 · bet 100 · 1/4", T1_1000 = "Table 1 · bet 1000 · 0/4";
    /**
     * An error_code reply whose msg is shown as the dialog's message; LoginRouteTest reuses it for
     * an unknown table code.
     */
    static final String NOT_FOUND = "{\"error_code\":4,\"msg\":\"Table NOPE not found\"}";

    /** Opens the lobby of the game as Home does, answers its rooms and tables requests, waits for the rows. */
    LobbyActivity_v2 openLobby(String game, String command) throws Exception {
        // The lobby sends its requests while it is being set up, so the server must be connected
        // before the activity is built.
        connect();
        Intent intent = new Intent().putExtra("com.iwin.homegalleryitem.id",
                new NavigationTarget(LobbyActivity_v2.class, game, game, 0));
        LobbyActivity_v2 lobby = Robolectric.buildActivity(LobbyActivity_v2.class, intent).setup().get();
        // Both requests are read before either is answered, so the lobby must send them without
        // waiting for the rooms reply. A body of [0] asks for every room.
        Frame rooms = server.expect(command, 0);
        assertEquals("[0]", rooms.body);
        Frame tables = server.expect(command, 4);
        assertEquals("[0]", tables.body);
        server.reply(rooms, "{\"ok\":[[1,\"Beginner\",100,2],[2,\"Pro\",1000,1]]}");
        server.reply(tables, TABLES);
        // Replies are handled off the test thread, so the isReady flag is polled for up to 10 s
        // rather than read once.
        LoopbackServer.await("the tables", 10000, () -> lobby.isReady);
        return lobby;
    }

    /** Answers the lobby's next tables request (for the room) and waits until it is shown. */
    void answerTables(LobbyActivity_v2 lobby, long room, String json) throws Exception {
        // The command is always LIE, so this helper fits only a LIENG lobby.
        Frame request = server.expect("LIE", 4);
        assertEquals("[" + room + "]", request.body);
        server.reply(request, json);
        // The refresh button is disabled while a tables request is open; waiting for it to be
        // enabled again marks the reply as handled.
        LoopbackServer.await("the refresh done", 10000, () -> lobby.findViewById(R.id.lobby_refresh).isEnabled());
    }

    /**
     * The adapter items are the displayed strings themselves, so each one is cast straight to
     * String.
     */
    static List<String> rows(LobbyActivity_v2 lobby) {
        ListView list = lobby.findViewById(R.id.lobby_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getAdapter().getItem(i));
        return rows;
    }

    /** Checks a choice of the filter panel (a radio group whose buttons are the choices in order). */
    static void choose(LobbyActivity_v2 lobby, int group, int choice) {
        ((RadioGroup) lobby.findViewById(group)).getChildAt(choice).performClick();
    }

    /**
     * The row is clicked with a null view, so the lobby's item listener must work from the
     * position and id alone.
     */
    static void join(LobbyActivity_v2 lobby, int row) {
        ListView list = lobby.findViewById(R.id.lobby_list);
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
    }

    @Test
    public void showsTheTablesByBetWithTheRoomsToFilterAndRefreshAsksAgain() throws Exception {
        LobbyActivity_v2 lobby = openLobby("LIENG", "LIE");
        // The initial order is by bet: both bet-100 tables come before the bet-1000 one.
        assertEquals(Arrays.asList(T1_100, T2_100, T1_1000), rows(lobby));
        RadioGroup rooms = lobby.findViewById(R.id.lobby_filter_room); // every room, Beginner, Pro
        assertEquals("Pro", ((TextView) rooms.getChildAt(rooms.getChildCount() - 1)).getText().toString());

        tap(lobby, R.id.lobby_refresh);
        answerTables(lobby, 0, "{\"ok\":[]}");
        // An empty ok list clears the rows and shows the empty view in their place.
        assertEquals(0, rows(lobby).size());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.lobby_empty).getVisibility());
    }

    @Test
    public void filtersAndSortsGiveTheirRows() throws Exception {
        LobbyActivity_v2 lobby = openLobby("LIENG", "LIE");
        View panel = lobby.findViewById(R.id.lobby_filter_panel);

        tap(lobby, R.id.lobby_filter);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Choice 2 keeps only tables with 0 players, so Table 2 (1/4) drops out even though the
        // server is asked for the full list.
        choose(lobby, R.id.lobby_filter_seats, 2); // empty tables
        tap(lobby, R.id.lobby_filter_apply);
        // Apply closes the panel before the reply arrives.
        assertEquals(View.GONE, panel.getVisibility());
        answerTables(lobby, 0, TABLES);
        assertEquals(Arrays.asList(T1_100, T1_1000), rows(lobby));

        tap(lobby, R.id.lobby_filter);
        choose(lobby, R.id.lobby_filter_seats, 1); // a free seat: the full Table 3 goes
        tap(lobby, R.id.lobby_filter_apply);
        // A fourth table at 4/4 is appended to the reply. The free-seat filter removes it on the
        // client, while Table 2 at 1/4 stays.
        answerTables(lobby, 0, TABLES.replace("]]}", "],[1013,\"LIE-1-3\",\"Table 3\",100,4,4]]}"));
        assertEquals(Arrays.asList(T1_100, T2_100, T1_1000), rows(lobby));

        tap(lobby, R.id.lobby_filter);
        choose(lobby, R.id.lobby_filter_room, 2); // Pro: the server is asked for room 2 only
        tap(lobby, R.id.lobby_filter_apply);
        // With the Pro room chosen, the request body becomes [2] instead of [0].
        answerTables(lobby, 2, "{\"ok\":[[1021,\"LIE-2-1\",\"Table 1\",1000,4,0]]}");
        assertEquals(Arrays.asList(T1_1000), rows(lobby));

        // A sort applies at once, with the panel's pending choices (every room again).
        tap(lobby, R.id.lobby_filter);
        // No apply tap follows: choosing a sort sends the request at once, and it carries the room
        // reset to every room (body [0]).
        choose(lobby, R.id.lobby_filter_room, 0);
        choose(lobby, R.id.lobby_sort, 1); // players, most first
        answerTables(lobby, 0, TABLES);
        // Sorting by players puts Table 2 (1 player) first; the two 0-player tables stay in bet
        // order.
        assertEquals(Arrays.asList(T2_100, T1_100, T1_1000), rows(lobby));

        tap(lobby, R.id.lobby_filter);
        choose(lobby, R.id.lobby_sort, 2); // name
        answerTables(lobby, 0, TABLES);
        // Sorting by name puts both "Table 1" rows, in bet order, before "Table 2".
        assertEquals(Arrays.asList(T1_100, T1_1000, T2_100), rows(lobby));
    }

    @Test
    public void tappingATableOpensItsGameScreenAndAgainBringsItForward() throws Exception {
        LobbyActivity_v2 lobby = openLobby("LIENG", "LIE");
        // The second join targets a table screen that is already open, which is when the intent
        // must ask to reorder it to the front.
        for (int time = 0; time < 2; time++) {
            join(lobby, 1);
            // Row 1 is Table 2, so the request carries its code LIE-1-2.
            Frame request = server.expect("SBI", 5);
            assertEquals("[\"LIE-1-2\"]", request.body);
            server.reply(request, "{\"ok\":[\"LIE\",\"LIE-1-2\",1,\"Table 2\",100,4,[\"bob\"]]}");
            Intent table = assertStarted(lobby, "com.ixnevan.games.songbai.LiengActivity");
            GameState state = (GameState) table.getSerializableExtra("com.iwin.games.data.tabledata.id");
            assertEquals("LIE-1-2", state.tableCode);
            // The state's game code comes from the lobby (LIENG), not from the LIE in the reply.
            assertEquals("LIENG", state.gameCode);
            assertEquals("Table 2", state.tableName);
            // Only the second pass, time 1, expects FLAG_ACTIVITY_REORDER_TO_FRONT.
            assertEquals(time == 1, (table.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        }
    }

    @Test
    public void aRefusedJoinOffersRetryTwiceThenOnlyClose() throws Exception {
        LobbyActivity_v2 lobby = openLobby("LIENG", "LIE");
        join(lobby, 1);
        // The loop makes MAX_JOIN_RETRIES + 1 attempts, the first join plus each retry. The last
        // refusal's dialog hides Retry and offers only Close.
        for (int retries = 0; retries <= LobbyActivity_v2.MAX_JOIN_RETRIES; retries++) {
            Frame request = server.expect("SBI", 5);
            assertEquals("[\"LIE-1-2\"]", request.body);
            server.reply(request, NOT_FOUND);
            Dialog error = awaitMessage("Table NOPE not found");
            View retry = error.findViewById(R.id.dialog_default_positivebutton);
            if (retries == LobbyActivity_v2.MAX_JOIN_RETRIES) {
                assertEquals(View.GONE, retry.getVisibility());
                assertEquals(lobby.getString(R.string.general_close), text(error, R.id.dialog_default_neutralbutton));
            } else {
                assertEquals(lobby.getString(R.string.general_retry), text(error, R.id.dialog_default_positivebutton));
                retry.performClick();
            }
        }
        // After the last refusal, nothing more is sent and no screen is started.
        server.assertNothingSent();
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void aGameWithoutATableScreenSaysSo() throws Exception {
        // The DOMINO99 lobby sends DOM requests but gets the same TABLES reply, so row 0 is
        // LIE-1-1.
        LobbyActivity_v2 lobby = openLobby("DOMINO99", "DOM");
        join(lobby, 0);
        Frame request = server.expect("SBI", 5);
        assertEquals("[\"LIE-1-1\"]", request.body);
        // The reply names DOM, which has no table screen, so the lobby shows the unavailable
        // message instead of starting an activity.
        server.reply(request, "{\"ok\":[\"DOM\",\"LIE-1-1\",1,\"Table 1\",100,4,[]]}");
        awaitMessage(lobby.getString(R.string.lobby_game_unavailable));
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }
}
