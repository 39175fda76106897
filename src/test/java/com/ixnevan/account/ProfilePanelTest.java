/*
 * Uses Home's profile panel against the loopback server. A profile update sends SBI sub 2 and
 * renames the current user once answered. Opening the panel sends two PRX requests, for assets and
 * for game achievements; their replies fill the vip points, chip counts, gift grid and achievement
 * pages. The test then taps the panel's buttons, checking the screens and dialog each one opens
 * for one's own profile.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The profile panel from Home: the player's assets, VIP points, gifts and achievements from the server, its buttons, and the profile update. */
public class ProfilePanelTest extends ScreenTestBase {

    /** The next path request (PRX:88) for this path, past pings, announcements and other paths. */
    Frame expectPath(String path) throws Exception {
        // Frames are read and dropped until one matches. The checks short-circuit, so a body is
        // parsed as JSON only for a PRX frame that is not of type 2.
        Frame f;
        do {
            f = server.read();
        } while (f.type == 2 || !f.command.equals("PRX") || !new JSONObject(f.body).getString("path").equals(path));
        return f;
    }

    /**
     * Unlike the Dialog-based text helper the other tests use, this one reads a TextView under any
     * view, here the panel.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theUpdatedNameAndTheAssetsShowAndTheButtonsOpenTheirScreens() throws Exception {
        connect();
        HomeActivity home = HomeActivityTest.home(new Intent());
        home.requestWithRetry("Alice B", "1", 12, true, 5);   // the profile update: name, gender, birthday, month
        Frame update;
        // Every frame before the first SBI is skipped, whatever its command.
        do {
            update = server.read();
        } while (!update.command.equals("SBI"));
        // The update is sub 2 with the name, two nulls, the gender "1", then 12 and 5.
        assertEquals("2 [\"Alice B\",null,null,\"1\",12,5]", update.sub + " " + update.array());
        server.reply(update, "{\"ok\":[]}");
        // The current user's text changes only after the ok reply is handled, so it is polled.
        LoopbackServer.await("the new name", 10000, () -> "Alice B".equals(((MyApplication) app()).getCurrentUser().text));

        tap(home, R.id.home_profile);
        View panel = home.profilePanelNew;
        // The assets request is expected before the game request, so the panel must send them in
        // that order.
        server.reply(expectPath("/apis/profile/assets"),
                "{\"data\":{\"gold\":1234567,\"silver\":890,\"vip_point\":7,\"gifts\":[{\"url\":\"http://127.0.0.1:1/g.png\"}]}}");
        server.reply(expectPath("/apis/profile/game"),
                "{\"data\":[{\"title\":\"Winner\",\"description\":\"10 wins\"},{\"title\":\"Rich\",\"description\":\"1M chips\"}]}");
        LoopbackServer.await("the assets", 10000, () -> text(panel, R.id.profile_vippoint).equals("7"));
        // Gold is shown with thousands separators, so 1234567 becomes "1,234,567"; silver 890 is
        // shown as it is.
        assertEquals("Alice B 1,234,567 890", text(panel, R.id.profile_username) + " "
                + text(panel, R.id.profile_chipgold_txt) + " " + text(panel, R.id.profile_chipsilver_txt));
        // The grid holds 8 cells even though the reply lists one gift.
        assertEquals(8, ((GridView) panel.findViewById(R.id.profile_gift_grid)).getAdapter().getCount());
        // Two achievements in the reply give two pages.
        LoopbackServer.await("two achievement pages", 10000, () ->
                ((ViewPager) panel.findViewById(R.id.profile_achivement_viewpager)).getAdapter().getCount() == 2);
        // one's own profile: no friend request, no report, the avatar can be changed
        assertFalse(panel.findViewById(R.id.dialog_profile_make_friend_btn).isEnabled());
        assertEquals(View.GONE, panel.findViewById(R.id.profile_report_txt).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.profile_avatar_edit).getVisibility());

        tap(home, R.id.dialog_profile_send_chip_btn);
        assertEquals("Alice B", assertStarted(home, "com.ixnevan.account.TransferChipActivity").getStringExtra("PLAYER"));
        tap(home, R.id.dialog_profile_send_gift_btn);
        IntentForResult shop = shadowOf(home).getNextStartedActivityForResult();
        // The shop is started for a result with request code 700, with the player's name as an
        // extra.
        assertEquals(700, shop.requestCode);
        assertEquals("Alice B", shop.intent.getStringExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER"));
        tap(home, R.id.profile_avatar);
        assertTrue("the avatar choices", ShadowDialog.getLatestDialog().isShowing());
        tap(home, R.id.profile_authentication);   // the Facebook stand-in opens no session: nothing is sent
        tap(home, R.id.profile_vippoint_about);
        assertStarted(home, "com.ixnevan.vip.VipAboutActivity");
    }
}
