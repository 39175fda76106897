package com.ixnevan.account;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipPromotionActivity;
import com.ixnevan.vip.VipTransferType;
import com.malaysia.developing.R;

import java.net.ServerSocket;

import org.junit.Test;

/** "I have an account" on the VIP page: the route moves the connection, the key-code gate, the login there, and the way back when the move fails. */
public class VipServerSwitchTest extends ScreenTestBase {
    VipAboutActivity about;

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Opens the VIP page from Home's profile panel. */
    void openVipPage() throws Exception {
        connect();
        HomeActivity home = HomeActivityTest.home(new Intent());
        tap(home, R.id.home_profile);
        tap(home, R.id.profile_vippoint_about);
        assertStarted(home, VipAboutActivity.class);
        // assertStarted only checks the intent, so the page is built here with start for the steps
        // that follow.
        about = start(VipAboutActivity.class);
    }

    /** Taps "I have an account" on the connection of `current`; the route names `port` on this machine. */
    void route(LoopbackServer current, int port) throws Exception {
        tap(about, R.id.vip_have_acc_btn);
        Frame route;
        // Other requests may come before the route. Only CRT is the one answered here.
        do {
            route = current.read();
        } while (!route.command.equals("CRT"));
        assertEquals("2 [\"VIP\"]", route.sub + " " + route.body);
        current.reply(route, "{\"ok\":[{\"ip\":\"127.0.0.1\",\"port\":" + port + "}]}");
    }

    /** A new server; its constructor points the saved port at it, which the test puts back. */
    static LoopbackServer vipServer(int[] port) throws Exception {
        int saved = prefs().getInt("PREF_PORT", 0);
        LoopbackServer vip = new LoopbackServer();
        // The constructor has just written the new server's port to PREF_PORT. It goes out through
        // port[0] before the saved value is put back.
        port[0] = prefs().getInt("PREF_PORT", 0);
        prefs().edit().putInt("PREF_PORT", saved).commit();
        return vip;
    }

    /** The device info on the VIP server, answered with ok[5] = 1: a key code is asked for. */
    static void keyCodeAsked(LoopbackServer vip) throws Exception {
        vip.accept();
        vip.reply(vip.expect("UDT", 0), "{\"ok\":[\"127.0.0.1\",0,\"\",\"\",\"\",1,\"\"]}");
    }

    @Test
    public void theKeyCodeGateOpensThePromotionUnlessTheServerAcceptsTheStoredCode() throws Exception {
        int[] p1 = new int[1], p2 = new int[1], p3 = new int[1];
        // Three servers, one for each case, since each case moves the connection. Each route is
        // then asked on the server the previous case left the app on.
        LoopbackServer vip1 = vipServer(p1), vip2 = vipServer(p2), vip3 = vipServer(p3);
        try {
            openVipPage();
            route(server, p1[0]);
            keyCodeAsked(vip1);            // no key code stored: the promotion screen
            assertStarted(about, VipPromotionActivity.class);

            // A stored key code is sent as UDT 3 after the device info asks for one.
            prefs().edit().putString("PREF_UDT_KEYCODE", "K-1").commit();
            route(vip1, p2[0]);
            keyCodeAsked(vip2);
            Frame key = vip2.expect("UDT", 3);
            assertEquals("[\"K-1\"]", key.body);
            vip2.reply(key, "{\"code\":1}");    // refused: the promotion screen
            assertStarted(about, VipPromotionActivity.class);

            route(vip2, p3[0]);
            keyCodeAsked(vip3);
            vip3.reply(vip3.expect("UDT", 3), "{\"code\":0}");   // accepted: the login there, then the VIP area
            Frame login = vip3.expect("LGI", 0);
            // The login there uses the account already signed in, alice.
            assertTrue(login.body, login.body.startsWith("[\"alice\","));
            vip3.reply(login, "{\"ok\":[1001,900,\"\",\"vip-key\"]}");
            assertStarted(about, VipTransferType.class);
            // The login reply's fourth value becomes the session key and its second the user's
            // timestamp.
            assertEquals("vip-key 900", ((MyApplication) app()).getSessionKey() + " " + ((MyApplication) app()).getCurrentUser().timestamp);
        } finally {
            ConnectionManager.getInstance().overrideHost = "";   // the next tests connect to their own server
            vip1.close();
            vip2.close();
            vip3.close();
        }
    }

    @Test
    public void aServerThatCannotBeReachedLeadsBackToThePreviousOne() throws Exception {
        int dead;
        // Binds a free port and closes it at once, so nothing listens there when the route names
        // it.
        try (ServerSocket closed = new ServerSocket(0)) {
            dead = closed.getLocalPort();
        }
        openVipPage();
        route(server, dead);
        server.accept();                  // back on the first server: device registration, then the login again
        server.expect("UDT", 0);
        Frame login = server.expect("LGI", 0);
        assertTrue(login.body, login.body.startsWith("[\"alice\","));
    }
}
