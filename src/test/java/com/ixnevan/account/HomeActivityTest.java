/*
 * Robolectric tests that build HomeActivity for a logged-in user and check its screen, the screens
 * it starts and the frames it sends to the LoopbackServer that ScreenTestBase provides. Each test
 * that checks traffic calls connect() before building Home, so Home's requests reach the server.
 * expect() reads those requests in order, skipping the frames Home sends on its own. cmdLink()
 * builds the deep links that Home is opened with in the link test.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Home: the player's panels, the game list, settings and logout, and the http://cmd/ links it is opened with. */
public class HomeActivityTest extends ScreenTestBase {

    /** Home for alice with 500000 chips, as a login leaves the app. */
    static HomeActivity home(Intent intent) {
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500000, "", false));
        // setup() runs create, start and resume, so Home's views exist and its first requests are
        // sent before this returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The next request, past the marketing path (PRX:88) that the process's first connected Home sends, and its announcement list (ANC:100). */
    Frame expect(String command, int sub) throws IOException {
        Frame f;
        // Every skipped frame is consumed. These are type-2 frames, PRX:88 and, unless ANC itself
        // is asked for, any ANC frame. A later expect() can never see them.
        do {
            f = server.read();
        } while (f.type == 2 || (f.command.equals("PRX") && f.sub == 88) || (!command.equals("ANC") && f.command.equals("ANC")));
        // Command and sub are compared as one "CMD:sub" string, so a failure shows both parts,
        // e.g. expected "GME:7" but was "ANC:100".
        assertEquals(command + ":" + sub, f.command + ":" + f.sub);
        return f;
    }

    /** A command link: header "CMD", separator, type 1, then the Base64 tag and JSON. */
    static Uri cmdLink(String json) {
        // URL_SAFE with NO_WRAP keeps '+', '/' and line breaks out of the encoding, so both parts
        // can sit in a URI path and fragment.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP;
        return Uri.parse("http://cmd/CMD_1/" + Base64.encodeToString("lobby".getBytes(), flags) + "#"
                + Base64.encodeToString(json.getBytes(), flags));
    }

    @Test
    public void showsThePlayerAndEachGameOpensItsLobby() throws Exception {
        connect();
        HomeActivity home = home(new Intent());
        assertEquals("alice", ((TextView) home.findViewById(R.id.profilepanel_username_title)).getText().toString());
        // The balance of 500000 set by home() is shown shortened as "500K".
        assertEquals("500K", ((TextView) home.findViewById(R.id.home_cash).findViewById(R.id.chipcount)).getText().toString());
        // Two announcements answer Home's ANC:100 request. The banner fills after the reply is
        // handled, so the test waits for it instead of checking at once.
        server.reply(expect("ANC", 100), "{\"ok\":[{\"id\":1,\"title\":\"Hi\",\"content\":\"Hi alice\",\"type\":1},"
                + "{\"id\":2,\"title\":\"News\",\"content\":\"New tables\",\"type\":0}]}");
        final ViewGroup banner = home.findViewById(R.id.home_notification);
        LoopbackServer.await("the announcement banner", 20000, () -> banner.getChildCount() > 0);

        String[] ids = home.getResources().getStringArray(R.array.home_game_ids);
        String[] titles = home.getResources().getStringArray(R.array.home_game_titles);
        ViewGroup games = home.findViewById(R.id.home_games);
        // Home shows one button for each entry of the title array, in array order.
        assertEquals(titles.length, games.getChildCount());
        for (int i = 0; i < ids.length; i++) {
            Button game = (Button) games.getChildAt(i);
            assertEquals(titles[i], game.getText().toString());
            // Each click starts the lobby with a NavigationTarget labelled by that game's id and
            // sends GME:7 with the id as a one-element array.
            game.performClick();
            Intent lobby = assertStarted(home, LobbyActivity_v2.class);
            assertEquals(ids[i], ((NavigationTarget) lobby.getSerializableExtra("com.iwin.homegalleryitem.id")).getLabel());
            assertEquals("[\"" + ids[i] + "\"]", expect("GME", 7).body);
        }
    }

    @Test
    public void theScreenIsScaledToItsDesignSizeSoTheTopBarLeavesRoomForTheGames() throws Exception {
        // Setting the ratio to -1 makes Home compute it again from the screen. No connect() is
        // needed, because no traffic is checked.
        com.ixnevan.utils.DimensUtils.ratio = -1f; // worked out again by the screen
        HomeActivity home = home(new Intent());
        assertEquals(1f, com.ixnevan.utils.DimensUtils.ratio, 0.05f);
        int screen = home.getWindow().getDecorView().getHeight();
        // The top bar must stay under a quarter of the window height and the game list must take
        // more than a quarter.
        assertTrue(home.findViewById(R.id.home_top).getHeight() < screen / 4);
        assertTrue(home.findViewById(R.id.home_games).getHeight() > screen / 4);
    }

    @Test
    public void settingsLogoutLogsOutAndAnyOtherSettingsResultKeepsTheSession() throws Exception {
        connect();
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.home_settings).findViewById(R.id.button_setting).performClick();
        assertStarted(home, PreferencesActivity.class);
        IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        // Home is expected to start settings for a result with request code 9003.
        assertEquals(9003, settings.requestCode);

        // Back from the settings, or an OK without the logout flag: Home stays.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // An OK result whose logout extra is false is treated like a cancel.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.ixnevan.preferences.logout", false));
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The real settings screen is built and its logout tapped. The result it sets is then fed
        // back to Home, so this exercises both sides of the exchange.
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, settings.intent).setup().get();
        tap(prefs, R.id.logout);
        shadowOf(home).receiveResult(settings.intent, shadowOf(prefs).getResultCode(), shadowOf(prefs).getResultIntent());
        Intent login = assertStarted(home, LoginActivity.class);
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_LOGOUT, false));
        assertTrue(home.isFinishing());
        // Logging out sends LGI:1 with an empty array.
        assertEquals("[]", expect("LGI", 1).body);
        // After logout the saved account type is reset to "demo".
        assertEquals("demo", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.pref_saved_acc_type), ""));
    }

    @Test
    public void cmdLinkOpensTheLinkedLobbyAndABrokenOneIsIgnored() throws Exception {
        connect();
        HomeActivity home = home(new Intent(Intent.ACTION_VIEW, cmdLink("{\"gameid\":\"POKER\",\"game_title\":\"Poker\"}")));
        Intent intent = assertStarted(home, LobbyActivity_v2.class);
        NavigationTarget target = (NavigationTarget) intent.getSerializableExtra("com.iwin.homegalleryitem.id");
        assertEquals("POKER", target.getLabel());
        // Opening a lobby from the link sends the same GME:7 request as tapping a game.
        assertEquals("[\"POKER\"]", expect("GME", 7).body);

        // The lobby shows the link's title and asks Poker's rooms and tables (PKR).
        LobbyActivity_v2 lobby = Robolectric.buildActivity(LobbyActivity_v2.class, intent).setup().get();
        assertEquals("Poker", ((TextView) lobby.findViewById(R.id.lobby_title)).getText().toString());
        // The Poker lobby asks PKR:0 and then PKR:4, each with [0].
        assertEquals("[0]", expect("PKR", 0).body);
        assertEquals("[0]", expect("PKR", 4).body);

        // Without game_title the link names no lobby: nothing opens, nothing is sent but Home's own list.
        HomeActivity broken = home(new Intent(Intent.ACTION_VIEW, cmdLink("{\"gameid\":\"POKER\"}")));
        assertNull(shadowOf(broken).getNextStartedActivity());
        // The broken link still lets Home send its own announcement request. Nothing may follow
        // it, which shows no GME was sent.
        expect("ANC", 100);
        server.assertNothingSent();
    }

    @Test
    public void aNoticeIsShownAfterTheScreenWasPausedAndResumed() throws Exception {
        // The session is built by hand here because the activity has to be paused and resumed
        // before the push arrives.
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500000, "", false));
        // a window over Home pauses it without stopping it
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().pause().resume();
        // A PSH:4 push sent after pause and resume must still reach the user as a message.
        server.push("PSH", 4, "[\"Maintenance at 10\"]");
        awaitMessage("Maintenance at 10");
    }
}
