/*
 * Robolectric tests drive the invite screens against a fake contacts provider and a loopback game
 * server. Before each test the provider is registered, both SMS screens' static contact caches are
 * cleared, any Facebook session is dropped and "alice" is saved as the Facebook user; after each
 * test the session is dropped again. The helpers set the telephony network operator, wait until a
 * contact list holds a given number of rows, and click a row's button by building that row from
 * the adapter. Server-backed tests call connect(), expect a frame, check its body, reply, and then
 * await the screen's reaction.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.Session;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** The invite screens: SMS or WhatsApp invite, SMS to receive money, Facebook invite and free chips by Facebook. */
public class SocialInvitesTest extends ScreenTestBase {

    /** The device's contacts provider with two phone numbers: the columns asked for (id, name, else the number), one contact's by its id. */
    public static final class Contacts extends ContentProvider {
        /**
         * Ann's number is in local form with dashes and Ben's is international; the number checks
         * all use row 0, Ann.
         */
        static final String[][] PEOPLE = { { "1", "Ann", "0901-234-567" }, { "2", "Ben", "+62811222333" } };
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query from PEOPLE, so the screens read the same two contacts whatever URI
         * or sort order they pass.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor has exactly the requested columns, so the screen's lookups by column name
            // find them.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] person : PEOPLE) {
                // A selection that starts with "contact_id" keeps only the person whose id equals
                // the first argument; any other selection, or none, returns both people.
                if (where != null && where.startsWith("contact_id") && !person[0].equals(args[0])) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                    row[i] = person[columns[i].endsWith("id") ? 0 : columns[i].equals("display_name") ? 1 : 2];
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void contacts() {
        // Registered before each test, so the screens' queries on the contacts authority reach
        // this provider.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts());
        // Both caches are static, so without clearing them a screen would reuse the contacts
        // loaded by an earlier test.
        SMSSendActivity.cachedContacts = null;
        SMSSendReceiveMoneyActivity.CachedContacts = null;
        Session.setActiveSession(null);
        // The free chips test expects this saved name in the social login body.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(Session.PREF_USER, "alice").commit();
    }

    @After
    public void signOut() {
        Session.setActiveSession(null); // the other screens' tests start without a Facebook session
    }

    static void network(String operator) {
        // The screens take the country code from the operator reported by TelephonyManager.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(operator);
    }

    static ListView contacts(BaseActivity screen, int rows) {
        ListView list = screen.findViewById(R.id.list_contact);
        // The adapter fills asynchronously, so this polls for up to 10000 ms until the count
        // equals rows; it also waits out the filtering after a search is typed.
        LoopbackServer.await(rows + " contacts", 10000, () -> list.getAdapter().getCount() == rows);
        return list;
    }

    static void send(ListView list, int row) {
        // getView builds a fresh row for the position, so the click reaches the same listener a
        // visible row would have, without a layout pass.
        list.getAdapter().getView(row, null, list).findViewById(R.id.send).performClick();
    }

    @Test
    public void smsInviteSearchesTheContactsAndOpensWhatsAppOrSmsWithTheText() {
        // With this operator the country code is "+84", so Ann's 0901-234-567 becomes 84901234567
        // in the WhatsApp link: dashes removed, the leading 0 replaced by the code without its
        // plus.
        network("45204");
        SMSSendActivity screen = start(SMSSendActivity.class);
        ListView list = contacts(screen, 2);
        // "AN" matches Ann but not Ben, so the search ignores case and leaves one row.
        type(screen, R.id.friendlist_search, "AN");
        contacts(screen, 1);

        send(list, 0);
        Dialog methods = ShadowDialog.getLatestDialog();
        GridView grid = methods.findViewById(R.id.grid);
        // Item 0 opens WhatsApp and item 1 opens SMS.
        assertEquals(2, grid.getAdapter().getCount());
        String text = screen.getString(R.string.sms_invite_message);
        grid.performItemClick(null, 0, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=84901234567&text=" + Uri.encode(text), chat.getDataString());
        grid.performItemClick(null, 1, 0);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        // The SMS address keeps the local form, with only the dashes stripped.
        assertEquals("smsto:0901234567", sms.getDataString());
        assertEquals(text, sms.getStringExtra("sms_body"));

        tap(screen, R.id.btn_copy_text);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void receiveMoneyInviteSendsTheNormalisedNumberAndComposesTheServersText() throws Exception {
        connect();
        // Here the code is "+62", so the server receives Ann's number as +62901234567 while the
        // SMS composer keeps her number as stored, dashes included.
        network("51010");
        SMSSendReceiveMoneyActivity screen = start(SMSSendReceiveMoneyActivity.class);
        send(contacts(screen, 2), 0);
        Frame invite = server.expect("CHL", 16);
        assertEquals("[\"Ann\",\"+62901234567\"]", invite.body);
        // The first element of the reply's "ok" array becomes the SMS body.
        server.reply(invite, "{\"ok\":[\"Join me, code alice\"]}");
        // The composer starts only after the reply is handled, so this polls with peek, which
        // leaves the intent for getNextStartedActivity below.
        LoopbackServer.await("the SMS composer", 10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("0901-234-567", sms.getStringExtra("address"));
        assertEquals("Join me, code alice", sms.getStringExtra("sms_body"));
    }

    @Test
    public void countryCodeComesFromTheNetworksMobileCountryCode() {
        // Each pair is an operator and the expected code; "31026", the three-digit "452" and the
        // empty operator all fall back to "0".
        String[][] cases = { { "45204", "+84" }, { "51010", "+62" }, { "31026", "0" }, { "452", "0" }, { "", "0" } };
        for (String[] c : cases) {
            network(c[0]);
            // A new screen is started for each case because countryCode is read when the screen is
            // created; the operator is the failure message.
            assertEquals(c[0], c[1], start(SMSSendActivity.class).countryCode);
        }
    }

    static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void facebookInviteShowsTheTiersKeepsTheInvitedCountAndAddsTheFriendsInvited() {
        // The data extra holds the invited count 2 and four [people, money] tiers; the labels are
        // numbered from 1, so invited_lv_3 shows the third tier's 5 and invited_money_4 the fourth
        // tier's 100000.
        Intent intent = new Intent().putExtra("data", "[2,[[1,1000],[3,5000],[5,20000],[10,100000]]]");
        FacebookInviteActivity screen = Robolectric.buildActivity(FacebookInviteActivity.class, intent).setup().get();
        assertEquals("5", text(screen, R.id.invited_lv_3));
        assertEquals(NumberFormatter.formatCompact(100000), text(screen, R.id.invited_money_4));
        assertEquals("2", text(screen, R.id.txt_current_invited_people));
        SeekBar bar = screen.findViewById(R.id.buy_chip_seekbar);
        // The seek bar's maximum is the last tier's 10 people.
        assertEquals(10, bar.getMax());
        LoopbackServer.await("the invitable friends", 10000, () -> screen.displayedFriends.size() == 3);

        tap(screen, R.id.btn_send_requests); // the stand-in's requests dialog sends to the three friends
        // Sending to the three friends raises the invited count from 2 to 5, and the seek bar
        // progress follows it.
        LoopbackServer.await("the invited count", 10000, () -> text(screen, R.id.txt_current_invited_people).equals("5"));
        assertEquals(5, bar.getProgress());
    }

    @Test
    public void invitableFriendsComeFiftyAPageFromTheSavedIndexAndStartOverAtTheEnd() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(Session.PREF_USER, "").commit();
        FacebookInviteActivity screen = start(FacebookInviteActivity.class);
        // 120 friends with ids f0 to f119 stand for the full invitable list.
        for (int i = 0; i < 120; i++) screen.allFriends.add(new InvitableFriend(new JSONObject().put("id", "f" + i)));
        // Each pair is the first and end index of a page: at most 50 from the saved index, then
        // the remaining 20, then back to 0 after the last friend.
        int[][] pages = { { 0, 50 }, { 50, 100 }, { 100, 120 }, { 0, 50 } };
        for (int[] page : pages) {
            // Cleared before each load, so the size counts only the page just loaded.
            screen.displayedFriends.clear();
            screen.loadMoreFriends();
            assertEquals(page[1] - page[0], screen.displayedFriends.size());
            assertEquals("f" + page[0], screen.displayedFriends.get(0).id);
        }
    }

    @Test
    public void freeChipsListsTheServersActionsAndRunsThemThroughFacebook() throws Exception {
        connect();
        FreeChipsActivity3 screen = start(FreeChipsActivity3.class);
        // The screen asks the server for its action list as soon as it starts.
        Frame actions = server.expect("CHL", 11);
        JSONObject post = new JSONObject().put("title", "T").put("description", "D").put("link", "http://127.0.0.1/");
        // Three actions in reply order: a share whose data is the post JSON as a string, an
        // invite, and an authenticate; the rows follow this order.
        server.reply(actions, "{\"ok\":[" + new JSONObject().put("type", "share").put("title", "Share").put("data", post.toString())
                + ",{\"type\":\"invite\",\"title\":\"Invite\"},{\"type\":\"authenticate\",\"title\":\"Link\"}]}");
        ListView list = screen.findViewById(R.id.list_challenge);
        LoopbackServer.await("3 actions", 10000, () -> list.getAdapter().getCount() == 3);

        // Row 2 is the authenticate action, which leads to a login frame carrying network
        // "facebook" and the name "alice" saved before the test.
        tapAction(list, 2); // authenticate: the stand-in signs alice in, then the server's social login
        Frame login = server.expect("LGI", 9);
        assertTrue(login.body, login.body.contains("\"network\":\"facebook\"") && login.body.contains("\"name\":\"alice\""));
        server.reply(login, LOGIN_OK);
        awaitMessage("Your Facebook account is linked").dismiss();

        // Each result message is dismissed so the next awaitMessage finds the new dialog.
        tapAction(list, 0);
        awaitMessage("Shared on Facebook").dismiss();
        tapAction(list, 1);
        awaitMessage("Invitations sent to 3 friends");
        // The three invited friends advance the saved index from 0 to 3.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app()).getInt("facebookPeoplesIndex", 0));
    }

    static void tapAction(ListView list, int row) {
        // Clicks the action button of a freshly built row, as send does for the contact rows.
        list.getAdapter().getView(row, null, list).findViewById(R.id.freechip_go).performClick();
    }
}
