/*
 * Logs in through LoginResponseCallback with a route whose table code sends the app straight to
 * that table. After the LGI reply, the callback sends SBI sub 5 with the code. A refusal shows an
 * error dialog whose Retry repeats the request, and a good reply starts the game screen. A route
 * with an empty table code leads to Home instead.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.us.login.LoginResponseCallback;
import com.malaysia.developing.R;

import org.junit.Test;

/** A login whose route (SBI5) goes straight to a table by its code. */
public class LoginRouteTest extends ScreenTestBase {

    /** Logs alice in from a new login screen with the route to the table, as LoginActivity's login does. */
    LoginActivity logInTo(String gameId, String tableCode) throws Exception {
        connect();
        LoginActivity login = start(LoginActivity.class);
        // The callback is built and sent directly rather than through the login button, so the
        // route can be set before the login reply arrives.
        LoginResponseCallback callback = new LoginResponseCallback(login);
        callback.setCredentials("alice", "alice123", (MyApplication) app(), "ibet");
        // The route is "SBI5" with the game id, "1" and the table code.
        callback.setRoute("SBI5", gameId, "1", tableCode);
        ServiceRequests.sendLogin(callback, "alice", "alice123", app());
        server.reply(server.expect("LGI", 0), LOGIN_OK);
        return login;
    }

    @Test
    public void unknownCodeShowsTheErrorWhoseRetryAsksAgainAndOpensTheTable() throws Exception {
        LoginActivity login = logInTo("LIENG", "NOPE");
        Frame request = server.expect("SBI", 5);
        assertEquals("[\"NOPE\"]", request.body);
        server.reply(request, LobbyActivityTest.NOT_FOUND);
        Dialog error = awaitMessage("Table NOPE not found");
        assertEquals(login.getString(R.string.general_retry), text(error, R.id.dialog_default_positivebutton));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Retry dismisses the dialog and sends the same SBI request again.
        error.findViewById(R.id.dialog_default_positivebutton).performClick();
        assertFalse(error.isShowing());
        request = server.expect("SBI", 5);
        assertEquals("[\"NOPE\"]", request.body);
        server.reply(request, "{\"ok\":[\"LIE\",\"NOPE\",1,\"Table 9\",100,4,[]]}");
        // The reply names LIE, which opens LiengActivity.
        Intent table = assertStarted(login, "com.ixnevan.games.songbai.LiengActivity");
        // The reply's callback finishes the login screen on the network thread, after the start.
        LoopbackServer.await("the login screen closed", 10000, login::isFinishing);
        GameState state = (GameState) table.getSerializableExtra("com.iwin.games.data.tabledata.id");
        assertEquals("NOPE", state.tableCode);
        // The game id comes from the route (LIENG), not from the LIE in the reply.
        assertEquals("LIENG", state.gameId);
    }

    @Test
    public void aRouteWithoutTableCodeOpensHome() throws Exception {
        // With an empty table code, no SBI request is sent and the login goes on to Home as usual.
        LoginActivity login = logInTo("LIENG", "");
        assertStarted(login, HomeActivity.class);
        assertTrue(login.isFinishing());
    }
}
