/*
 * Covers push messages in both directions. A GCM RECEIVE intent handed to GCMIntentService posts a
 * status-bar notification, and its tap opens LoadingActivity with the message's info. At login, a
 * PRX sub 88 registration is sent only once a regId is saved in the GCM preferences. That
 * request's host is remapped to loopback through an encrypted domain table saved in the
 * preferences.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.us.login.LoginResponseCallback;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.notification.GCMIntentService;
import com.malaysia.developing.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Push notifications: a GCM message shown in the status bar, and the registration sent at login. */
public class PushNotificationTest extends ScreenTestBase {

    @Test
    public void aDeliveredMessageShowsItsNotificationWhoseTapOpensTheLoadingScreenWithTheInfo() throws Exception {
        // The message is an intent with the action GCM delivers, carrying msg and info extras.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("msg", "Your table is waiting").putExtra("info", "{\"table\":\"T1\"}");
        // The service is started directly with one start command, as the platform would when the
        // message arrives.
        Robolectric.buildService(GCMIntentService.class, message).create().startCommand(0, 1);
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        // The notification may be posted off the test thread, so the manager is polled until it
        // holds exactly one.
        LoopbackServer.await("the notification", 10000, () -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.app_name), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your table is waiting", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Sending the content intent starts LoadingActivity with the info JSON passed on unchanged
        // as NotificationInfo.
        shown.contentIntent.send();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"table\":\"T1\"}", opened.getStringExtra("NotificationInfo"));
    }

    @Test
    public void theLoginSendsTheRegistrationOnlyWhenTheDeviceHasAnId() throws Exception {
        // The server's replacement domains point the push server's host at this machine.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234",
                EncoderHelper.encrypt("{\"http://203.0.113.10/\":\"http://127.0.0.1:7778/\"}")).commit();
        // The domain cache is cleared so the mapping just saved is read on the next lookup.
        EncoderHelper.domainCache = null;
        connect();
        LoginActivity login = start(LoginActivity.class);
        logIn(login);
        assertStarted(login, HomeActivity.class);
        // With no regId saved, the login reaches Home and sends nothing more.
        server.assertNothingSent();

        // The regId goes into the preference file named com.google.android.gcm under the key
        // regId.
        app().getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", "reg-42").commit();
        logIn(login);
        // The registration goes out as a PRX sub 88 request whose path is already mapped to the
        // loopback host.
        JSONObject request = new JSONObject(server.expect("PRX", 88).body);
        assertEquals("http://127.0.0.1:7778/cmsv2/gcm_server_php/register.php", request.getString("path"));
        JSONObject query = request.getJSONObject("query");
        assertEquals("reg-42", query.getString("reg_id"));
        assertEquals("alice", query.getString("username"));
        // The user id is sent as a string, taken from the login reply.
        assertEquals("1001", query.getString("user_id"));
        // The cache is cleared again so the remapped domains do not carry over into later tests.
        EncoderHelper.domainCache = null;
    }

    /**
     * Sends a login through LoginResponseCallback with no typing and answers it with LOGIN_OK. The
     * test can therefore log in twice from the same screen.
     */
    void logIn(LoginActivity login) throws Exception {
        LoginResponseCallback callback = new LoginResponseCallback(login);
        callback.setCredentials("alice", "alice123", (MyApplication) app(), "ibet");
        ServiceRequests.sendLogin(callback, "alice", "alice123", app());
        server.reply(server.expect("LGI", 0), LOGIN_OK);
    }
}
