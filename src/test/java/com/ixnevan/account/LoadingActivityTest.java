/*
 * Robolectric tests for the start screen that run its handshake against the LoopbackServer and
 * check which screen it opens next. They also cover the host-and-port picker and the
 * install-referrer broadcast. handshake() accepts the connection and answers the two device
 * requests, and the tests then check the login request, the server's refusal message, saved
 * settings and stored referral values. assertSavedAndRestarted() is shared by both picker paths.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The start program (LoadingActivity), its server picker and the install referrer. */
public class LoadingActivityTest extends ScreenTestBase {

    /** Accepts the loading screen's connection, answers its device info and domain request. */
    JSONArray handshake() throws Exception {
        // The loading screen opens its connection itself, so the server only accepts it.
        server.accept();
        Frame info = server.expect("UDT", 0);
        server.reply(info, "{\"ok\":[\"127.0.0.1\",7777,\"\",\"1.0\",\"en\",0,\"\"]}");
        // The domain request UDT:6 must follow the device info, with an empty array as its body.
        // An empty ok object is returned for it.
        Frame domains = server.expect("UDT", 6);
        assertEquals("[]", domains.body);
        server.reply(domains, "{\"ok\":{}}");
        // The device-info fields the client sent are returned for the caller to check.
        return info.array();
    }

    @Test
    public void withoutSavedAccountTheHandshakeLeadsToLogin() throws Exception {
        LoadingActivity activity = start(LoadingActivity.class);
        JSONArray info = handshake();
        // The device info has nine fields. Field 0 is the app's version string and field 4 starts
        // with "UDT_imei".
        assertEquals(9, info.length());
        assertEquals(activity.getString(R.string.version), info.getString(0));
        assertTrue(info.getString(4), info.getString(4).startsWith("UDT_imei"));
        // A login screen already there (a notification tapped on it opened this screen) is replaced, not stacked.
        assertTrue((assertStarted(activity, LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // After starting login, the loading screen finishes so it does not stay in the back stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedAccountLogsInAndOpensHome() throws Exception {
        // With a saved username, password and account type, the handshake goes straight on to a
        // login.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.pref_saved_username_key), "alice")
                .putString(app().getString(R.string.pref_saved_password_key), "alice123")
                .putString(app().getString(R.string.pref_saved_acc_type), "ibet").commit();
        LoadingActivity activity = start(LoadingActivity.class);
        handshake();
        Frame login = server.expect("LGI", 0);
        // The login body is the saved username and password followed by three empty strings.
        assertEquals("[\"alice\",\"alice123\",\"\",\"\",\"\"]", login.body);
        server.reply(login, LOGIN_OK);
        assertStarted(activity, HomeActivity.class);
    }

    @Test
    public void aRefusedHandshakeShowsTheServersMessage() throws Exception {
        start(LoadingActivity.class);
        server.accept();
        // An error_code reply to UDT:0 stops the handshake. Its msg is shown and no further
        // request is sent.
        server.reply(server.expect("UDT", 0), "{\"error_code\":2,\"msg\":\"Server is full\"}");
        awaitMessage("Server is full");
        server.assertNothingSent();
    }

    @Test
    public void serverPickerSavesHostAndPortAndRestartsLoading() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class);
        server.accept(); // the screen's own connection is up before the picker drops it
        loading.showIpDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens already filled with the current host.
        assertEquals("127.0.0.1", text(dialog, R.id.dialog_ip_txt));
        ((TextView) dialog.findViewById(R.id.dialog_ip_txt)).setText("localhost");
        ((TextView) dialog.findViewById(R.id.dialog_ip_port_txt)).setText("7780");
        dialog.findViewById(R.id.dialog_default_positivebutton).performClick();
        assertSavedAndRestarted(loading, "localhost", 7780);

        // A new picker screen shows the port saved by the dialog just before, 7780, so both
        // pickers read the same preferences.
        SelectingServerActivity picker = start(SelectingServerActivity.class);
        assertEquals("7780", ((TextView) picker.findViewById(R.id.dialog_ip_port_txt)).getText().toString());
        type(picker, R.id.dialog_ip_txt, "10.0.2.2");
        type(picker, R.id.dialog_ip_port_txt, "7781");
        tap(picker, R.id.dialog_default_positivebutton);
        assertSavedAndRestarted(picker, "10.0.2.2", 7781);
    }

    private static void assertSavedAndRestarted(Activity screen, String host, int port) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // Host and port are read from PREF_HOST and PREF_PORT and joined as "host:port" to be
        // compared in one step.
        assertEquals(host + ":" + port, prefs.getString("PREF_HOST", "") + ":" + prefs.getInt("PREF_PORT", 0));
        // Saving a new server must drop the current connection.
        assertFalse(ConnectionManager.getInstance().isConnected());
        Intent restart = assertStarted(screen, LoadingActivity.class);
        // The restart carries the reconnect flag and CLEAR_TOP, so the new loading screen replaces
        // those above it.
        assertTrue(restart.getBooleanExtra("com.ixnevan.loadingActiviy.reconnect", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void installReferrerIsStoredAndSentWithTheDeviceInfo() throws Exception {
        // The broadcast reaches DbtorReceiver with a referrer query of two parameters.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setClass(app(), DbtorReceiver.class)
                .putExtra("referrer", "utm_source=abc&utm_medium=xyz"));
        // Accepting the connection lets the receiver's work and the device-info request go ahead.
        server.accept();
        SharedPreferences referral = app().getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
        assertEquals("abc", referral.getString("utm_source", null));
        assertEquals("xyz", referral.getString("utm_medium", null));
        // Only utm_source is cached in the app's private folder, while utm_medium is kept in
        // pendingText.
        File cached = new File(app().getDir(app().getString(R.string.default_folder_name), Context.MODE_PRIVATE), "dbtor_c_f_n");
        assertEquals("abc", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
        assertEquals("xyz", LoadingActivity.pendingText);
        // The medium is sent as the ninth device-info field.
        assertEquals("xyz", server.expect("UDT", 0).array().getString(8));
    }

    @Test
    public void aReferrerWithAnUnfinishedEscapeIsDropped() throws Exception {
        // "%of" is not a valid percent escape, so the whole referrer is rejected.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setClass(app(), DbtorReceiver.class)
                .putExtra("referrer", "utm_source=abc&utm_campaign=50%off"));
        // Idling the main looper runs any work the broadcast posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app().getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE).getString("utm_source", null));
    }
}
