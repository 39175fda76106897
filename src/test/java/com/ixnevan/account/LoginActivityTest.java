/*
 * Drives LoginActivity against the loopback server. A member login sends LGI sub 0 with the typed
 * name and password, and a guest login sends LGI sub 5; both lead to HomeActivity and save account
 * preferences. An empty password is refused locally, and a server error shows its msg. The last
 * test builds Home from logIn's intent and closes the server to reach the lost-connection dialog.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen: member and guest login, and the Home they lead to. */
public class LoginActivityTest extends ScreenTestBase {

    /** Logs in as alice on a new login screen; returns the Home intent it starts. */
    Intent logIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username_txt, "alice");
        type(login, R.id.password_txt, "alice123");
        tap(login, R.id.login_btn);
        Frame request = server.expect("LGI", 0);
        // The body is a five-item array: username, password and three empty strings.
        assertEquals("[\"alice\",\"alice123\",\"\",\"\",\"\"]", request.body);
        server.reply(request, LOGIN_OK);
        Intent home = assertStarted(login, HomeActivity.class);
        // The login screen finishes itself once Home is started.
        assertTrue(login.isFinishing());
        return home;
    }

    @Test
    public void rightPasswordOpensHomeAndSavesTheAccount() throws Exception {
        connect();
        logIn();
        // The saved username is read under the key named by pref_saved_username_key, with "" if it
        // is missing.
        assertEquals("alice", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.pref_saved_username_key), ""));
    }

    @Test
    public void emptyPasswordIsRefusedAndAWrongOneShowsTheServersMessage() throws Exception {
        connect();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username_txt, "alice");
        tap(login, R.id.login_btn);
        awaitMessage(login.getString(R.string.login_error_password_not_filled));
        // The empty password is caught before any request, so no frame may reach the server.
        server.assertNothingSent();

        type(login, R.id.password_txt, "nope");
        tap(login, R.id.login_btn);
        // An error_code reply is shown through its msg text, and no screen is started.
        server.reply(server.expect("LGI", 0), "{\"error_code\":1,\"msg\":\"Wrong password\"}");
        awaitMessage("Wrong password");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void guestLoginOpensHomeAsGuest() throws Exception {
        connect();
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_guest_btn);
        Frame request = server.expect("LGI", 5);
        JSONArray guest = request.array();
        // The guest request's first item starts with "imei" and its third is BaseActivity.channel.
        // The body is passed as the assertion message to help when the first check fails.
        assertTrue(request.body, guest.getString(0).startsWith("imei"));
        assertEquals(BaseActivity.channel, guest.getString(2));
        server.reply(request, "{\"ok\":[1002,0,\"\",\"tok\",\"guest7\",0,0]}");
        Intent home = assertStarted(login, HomeActivity.class);
        assertTrue(home.getBooleanExtra("LOGIN_AS_GUEST", false));
        // A guest login stores the account type "demo".
        assertEquals("demo", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.pref_saved_acc_type), ""));
    }

    @Test
    public void lostConnectionOnHomeEndsWithRetryOrExit() throws Exception {
        connect();
        // Home is built from the intent that logIn returned, so it shows alice's name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn()).setup().get();
        assertEquals("alice", ((TextView) home.findViewById(R.id.profilepanel_username_title)).getText().toString());
        // The server goes away: two reconnects 1 s apart, then the host-config URL, all refused.
        server.close();
        Dialog lost = awaitMessage(home.getString(R.string.general_lost_connection));
        assertEquals(home.getString(R.string.general_retry), text(lost, R.id.dialog_default_positivebutton));
        assertEquals(home.getString(R.string.general_exit), text(lost, R.id.dialog_default_negativebutton));
    }
}
