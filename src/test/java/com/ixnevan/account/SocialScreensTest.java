/*
 * Tests the friend list in both of its modes, the contacts screen and the forum web view. open()
 * passes the mode extra, the list screens request their rows from the loopback server, and the
 * tests compare the names shown, read from the adapter's TimedMessage items, after waiting for
 * them. FRIENDS supplies the same three rows to several tests; only bob has a table code, so only
 * his row can be joined.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.Md5Util;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The social screens: friend list, invite list, contacts and forum. */
public class SocialScreensTest extends ScreenTestBase {
    /**
     * Each row holds a name, an amount, an empty field, a status (1, -1, 0), a game and a table
     * code; filter item 3 keeps status 1, item 2 keeps -1 and item 1 keeps 0.
     */
    static final String FRIENDS = "{\"ok\":[[\"bob\",25000,\"\",1,\"LIENG\",\"LIE-1-2\"],"
            + "[\"carol\",1200,\"\",-1,\"\",\"\"],[\"dave\",900,\"\",0,\"\",\"\"]]}";

    static <T extends BaseActivity> T open(Class<T> type, int mode) {
        // Mode 0 opens the friend list and mode 1 the invite list.
        Intent intent = new Intent().putExtra("com.ixnevan.friendlistactivity.mode", mode);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> names(BaseActivity screen) {
        ListView list = screen.findViewById(R.id.friendlist_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((TimedMessage) list.getAdapter().getItem(i)).text);
        return names;
    }

    static void awaitNames(BaseActivity screen, String... expected) {
        // The whole ordered list must match, so both filtering and order are checked.
        LoopbackServer.await("rows " + Arrays.toString(expected), 10000, () -> names(screen).equals(Arrays.asList(expected)));
    }

    /** Taps the button (join or invite) of a row. */
    static void tapRow(BaseActivity screen, int row) {
        ListView list = screen.findViewById(R.id.friendlist_list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.join).performClick();
    }

    @Test
    public void friendListFiltersByStatusSearchesJoinsAPlayingFriendAndImportsContacts() throws Exception {
        connect();
        FriendListActivity screen = open(FriendListActivity.class, 0);
        Frame request = server.expect("FRE", 0);
        // The friend list's first request carries [0,-1].
        assertEquals("[0,-1]", request.body);
        server.reply(request, FRIENDS);
        awaitNames(screen, "bob", "carol", "dave");

        screen.filterSpinner.selectItem(3, true);
        awaitNames(screen, "bob");
        screen.filterSpinner.selectItem(2, true);
        awaitNames(screen, "carol");
        screen.filterSpinner.selectItem(1, true);
        awaitNames(screen, "dave");
        // The filter returns to item 0, all rows, before the search, so the search alone narrows
        // the list; "CAR" finds carol whatever the case.
        screen.filterSpinner.selectItem(0, true);
        type(screen, R.id.friendlist_search, "CAR");
        awaitNames(screen, "carol");
        // The clear button shows while the search has text, and tapping it restores all three
        // rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clear).getVisibility());
        tap(screen, R.id.clear);
        awaitNames(screen, "bob", "carol", "dave");

        type(screen, R.id.friendlist_search, "bob");   // send gift: the shop for the friend searched, its gift ordered
        tap(screen, R.id.send_gift);
        Intent shop = assertStarted(screen, ShopActivity.class);
        assertEquals("bob", shop.getStringExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER"));
        // The shop's OK result carries the chosen item and recipients; the screen then sends a TSA
        // order whose "to" is those recipients.
        shadowOf(screen).receiveResult(shop, Activity.RESULT_OK, new Intent()
                .putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", new ShopItem(new JSONObject("{\"gcoin\":1000}")))
                .putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", new String[] {"bob"}));
        Frame order = server.expect("TSA", 0);
        assertEquals("[\"bob\"]", new JSONObject(order.body).getJSONArray("to").toString());
        server.reply(order, "{\"ok\":[\"Gift sent to bob\"]}");
        awaitMessage("Gift sent to bob");
        // Clearing the search puts bob back at row 0 for the join below.
        tap(screen, R.id.clear);

        tapRow(screen, 0); // bob plays at LIE-1-2: join that table
        Frame join = server.expect("SBI", 5);
        assertEquals("[\"LIE-1-2\"]", join.body);
        // The reply describes the table, and the screen opens LiengActivity with a GameState whose
        // tableCode is LIE-1-2.
        server.reply(join, "{\"ok\":[\"LIE\",\"LIE-1-2\",1,\"Table 2\",100,4,[\"bob\"]]}");
        Intent table = assertStarted(screen, "com.ixnevan.games.songbai.LiengActivity");
        assertEquals("LIE-1-2", ((GameState) table.getSerializableExtra("com.iwin.games.data.tabledata.id")).tableCode);

        tap(screen, R.id.import_friend);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.dialog_default_message).startsWith("Import your phone contacts"));
        // Confirming the dialog starts the import; after its message the screen requests the
        // friend list again, and the empty reply keeps that request from being left unanswered.
        confirm.findViewById(R.id.dialog_default_positivebutton).performClick();
        awaitMessage("0 contacts imported");
        server.reply(server.expect("FRE", 0), "{\"ok\":[]}");
    }

    @Test
    public void inviteListShowsOnlinePlayersOrFriendsAndInvitesOne() throws Exception {
        connect();
        FriendListActivity screen = open(FriendListActivity.class, 1);
        Frame online = server.expect("GME", 3);
        // The invite list first requests online players with ["",0,0,100]; choosing filter item 1
        // sends the same request with 1 as the second element.
        assertEquals("[\"\",0,0,100]", online.body);
        server.reply(online, "{\"ok\":[[\"dave\",900,\"\",0,\"\",\"\"]]}");
        awaitNames(screen, "dave");
        tapRow(screen, 0);
        Frame invite = server.expect("INV", 2);
        // The invite carries the player's name and an empty string.
        assertEquals("[\"dave\",\"\"]", invite.body);
        server.reply(invite, "{\"ok\":[\"Friend request sent to dave\"]}");
        awaitMessage("Friend request sent to dave");

        ShadowDialog.getLatestDialog().dismiss();
        screen.filterSpinner.selectItem(1, true); // the friend list
        Frame friends = server.expect("GME", 3);
        assertEquals("[\"\",1,0,100]", friends.body);
        server.reply(friends, FRIENDS);
        awaitNames(screen, "bob", "carol", "dave");
    }

    @Test
    public void contactsListTheFriendsAndSearchByName() throws Exception {
        connect();
        ContactActivity screen = open(ContactActivity.class, 0);
        server.reply(server.expect("FRE", 0), FRIENDS);
        awaitNames(screen, "bob", "carol", "dave");
        // "o" matches bob and carol but not dave, and filter item 2 then leaves carol, so search
        // and filter combine.
        type(screen, R.id.friendlist_search, "o");
        awaitNames(screen, "bob", "carol");
        screen.filterSpinner.selectItem(2, true);
        awaitNames(screen, "carol");
    }

    @Test
    public void forumOpensItsUrlLogsInWithTheSavedAccountAndGoesBackInItsHistory() {
        String url = "http://127.0.0.1:7778/forum/";
        Intent intent = new Intent().putExtra("com.ixnevan.us.web_url", url);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        WebView web = forum.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        // With web history present, back goes back once in the web view and the activity does not
        // finish.
        forum.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(forum.isFinishing());

        // With the saved credentials and forum_flag set, the screen loads an autologin address
        // instead of the plain URL.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(app().getString(R.string.pref_saved_username_key), "alice")
                .putString(app().getString(R.string.pref_saved_password_key), "alice123").commit();
        intent.putExtra("com.ixnevan.us.forum_flag", true);
        forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        String login = shadowOf((WebView) forum.findViewById(R.id.web)).getLastLoadedUrl();
        // The address must carry the user, the MD5 hex of the password, a numeric time, a
        // 32-hex-digit sec and the forum URL as r, with its dots escaped for the regex.
        assertTrue(login, login.matches(".*autologin\\.php\\?user=alice&pass=" + Md5Util.md5Hex("alice123")
                + "&time=\\d+&sec=[0-9a-f]{32}&r=" + url.replace(".", "\\.")));
    }
}
