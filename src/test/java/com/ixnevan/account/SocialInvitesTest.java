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
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.ListView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** The invite screens: SMS or WhatsApp invite, SMS to receive money. */
public class SocialInvitesTest extends ScreenTestBase {

    /** The device's contacts provider with two phone numbers. */
    public static final class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] { "Ann", "0901-234-567" });
            cursor.addRow(new Object[] { "Ben", "+62811222333" });
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void contacts() {
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts());
        SMSSendActivity.cachedContacts = null;
        SMSSendReceiveMoneyActivity.CachedContacts = null;
    }

    static void network(String operator) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(operator);
    }

    static ListView contacts(BaseActivity screen, int rows) {
        ListView list = screen.findViewById(R.id.list_contact);
        LoopbackServer.await(rows + " contacts", 10000, () -> list.getAdapter().getCount() == rows);
        return list;
    }

    static void send(ListView list, int row) {
        list.getAdapter().getView(row, null, list).findViewById(R.id.send).performClick();
    }

    @Test
    public void smsInviteSearchesTheContactsAndOpensWhatsAppOrSmsWithTheText() {
        network("45204");
        SMSSendActivity screen = start(SMSSendActivity.class);
        ListView list = contacts(screen, 2);
        type(screen, R.id.friendlist_search, "AN");
        contacts(screen, 1);

        send(list, 0);
        Dialog methods = ShadowDialog.getLatestDialog();
        GridView grid = methods.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        String text = screen.getString(R.string.sms_invite_message);
        grid.performItemClick(null, 0, 0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=84901234567&text=" + Uri.encode(text), chat.getDataString());
        grid.performItemClick(null, 1, 0);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:0901234567", sms.getDataString());
        assertEquals(text, sms.getStringExtra("sms_body"));

        tap(screen, R.id.btn_copy_text);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void receiveMoneyInviteSendsTheNormalisedNumberAndComposesTheServersText() throws Exception {
        connect();
        network("51010");
        SMSSendReceiveMoneyActivity screen = start(SMSSendReceiveMoneyActivity.class);
        send(contacts(screen, 2), 0);
        Frame invite = server.expect("CHL", 16);
        assertEquals("[\"Ann\",\"+62901234567\"]", invite.body);
        server.reply(invite, "{\"ok\":[\"Join me, code alice\"]}");
        LoopbackServer.await("the SMS composer", 10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("0901-234-567", sms.getStringExtra("address"));
        assertEquals("Join me, code alice", sms.getStringExtra("sms_body"));
    }

    @Test
    public void countryCodeComesFromTheNetworksMobileCountryCode() {
        String[][] cases = { { "45204", "+84" }, { "51010", "+62" }, { "31026", "0" }, { "452", "0" }, { "", "0" } };
        for (String[] c : cases) {
            network(c[0]);
            assertEquals(c[0], c[1], start(SMSSendActivity.class).countryCode);
        }
    }
}
