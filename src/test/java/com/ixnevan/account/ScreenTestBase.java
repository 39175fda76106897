package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.facebook.Session;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.api.NotificationHandler;
import com.malaysia.developing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens against a game server of the test's own (LoopbackServer). */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /** A login reply: session 1001, 500 chips, token "tok", name "alice", logged in. */
    static final String LOGIN_OK = "{\"ok\":[1001,500,\"\",\"tok\",\"alice\",1,0]}";

    LoopbackServer server;

    @Before
    public void startServer() throws Exception {
        // The device's own id, as a phone has one (the device info hashes it).
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // No local Facebook user (the stand-in's data file names one for the start) unless a test names one.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(Session.PREF_USER, "").commit();
        server = new LoopbackServer();
        ConnectionManager.getInstance().setContext(app());
    }

    @After
    public void stopServer() throws Exception {
        ConnectionManager.getInstance().disconnect();
        // Screens of this test that were never destroyed must not hear the next test's connection.
        NotificationHandler.getInstance().clearListeners("NETWORK_NOTIFICATION");
        server.close();
        LoadingActivity.pendingText = "";
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the app's connection to the server, as the loading screen leaves it. */
    void connect() throws Exception {
        ConnectionManager.getInstance().openConnection(false);
        server.accept();
        LoopbackServer.await("connected", 10000, () -> ConnectionManager.getInstance().isConnected());
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        View v = activity.findViewById(id);
        if (v instanceof EditTextWithClear) ((EditTextWithClear) v).setText(text);
        else ((TextView) v).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to start the screen; returns its intent. */
    static Intent assertStarted(Activity activity, Class<? extends Activity> screen) {
        return assertStarted(activity, screen.getName());
    }

    /** The same by class name, for screens not in the build (the game tables). */
    static Intent assertStarted(Activity activity, String screen) {
        LoopbackServer.await("a started screen", 10000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    /** Waits (up to 30 s) for a message dialog with this text on screen. */
    static Dialog awaitMessage(String message) {
        LoopbackServer.await("message \"" + message + "\"", 30000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_default_message) != null
                    && message.equals(text(d, R.id.dialog_default_message));
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The card of each face card that a table's card controller sends, as it enters the controller's container. */
    static java.util.List<com.ixnevan.object.CardValue> sentFaces(Activity table) {
        java.util.List<com.ixnevan.object.CardValue> faces = new java.util.ArrayList<>();
        ((android.view.ViewGroup) table.findViewById(R.id.gamecardcontroller)).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    @Override public void onChildViewAdded(View parent, View child) {
                        if (child instanceof com.ixnevan.customviews.game.CardView) faces.add(((com.ixnevan.customviews.game.CardView) child).getCard());
                    }
                    @Override public void onChildViewRemoved(View parent, View child) {}
                });
        return faces;
    }
}
