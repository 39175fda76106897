/*
 * Tests the VIP shell and the cash-out screen against the loopback server, each test starting with
 * connect() and the user alice holding 500. In the shell, tapping the cash panel starts
 * VipTransferType for result with request code 10000; an OK result makes the shell request the
 * cash again and show the reply, and menu rows 3 and 2 open the log and cash-out screens. Cash-out
 * talks to the server only through PRX frames whose JSON body names a path and its query.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.us.transaction.LogActivity;
import com.ixnevan.vip.VipCashOutActivity;
import com.ixnevan.vip.VipPromotionActivity;
import com.ixnevan.vip.VipTransferType;
import com.malaysia.developing.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The VIP shell (header, cash refresh, menu) and the cash-out screen. */
public class VipScreensTest extends ScreenTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theShellShowsThePlayerRefreshesTheCashAndItsMenuOpensTheScreens() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500, "", false));
        VipPromotionActivity vip = start(VipPromotionActivity.class);
        // The chip count is looked up inside the cashinfo panel, hence the View overload of text.
        assertEquals("alice 500", text(vip, R.id.profilepanel_username_title) + " " + text(vip.findViewById(R.id.cashinfo), R.id.chipcount));

        tap(vip, R.id.cashinfo);     // transfer in; its OK result refreshes the cash from the server (ACC::0)
        IntentForResult transfer = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(VipTransferType.class.getName() + " 10000", transfer.intent.getComponent().getClassName() + " " + transfer.requestCode);
        // This OK result triggers the ACC request, and its reply of 777 replaces the 500 shown.
        shadowOf(vip).receiveResult(transfer.intent, Activity.RESULT_OK, new Intent());
        server.reply(server.expect("ACC", 0), "{\"ok\":[777]}");
        LoopbackServer.await("the new cash", 10000, () -> text(vip.findViewById(R.id.cashinfo), R.id.chipcount).equals("777"));

        tap(vip, R.id.menuBtn);
        // The rows of the opened menu are reached through the TransactionLogTest helper.
        TransactionLogTest.menuRow(3).performClick();
        assertStarted(vip, LogActivity.class);
        tap(vip, R.id.menuBtn);
        TransactionLogTest.menuRow(2).performClick();
        assertStarted(vip, VipCashOutActivity.class);
    }

    static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void cashOutOffersTheServersCardsAndSendsTheChoice() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500, "", false));
        VipCashOutActivity cashOut = start(VipCashOutActivity.class);
        Frame cards = server.expect("PRX", 88);
        assertEquals("/apis/vip/cashout/cards", new JSONObject(cards.body).getString("path"));
        // The reply holds a note and, for each card type, a list of [value, gold] pairs.
        server.reply(cards, "{\"data\":{\"note\":\"Within a day\",\"cards\":{\"Viettel\":[[10000,12000],[50000,60000]]}}}");
        LoopbackServer.await("the note", 10000, () -> text(cashOut, R.id.vip_cash_out_info_txt).equals("Within a day"));
        ButtonSpinner value = cashOut.findViewById(R.id.vip_cashout_menhgia);
        // Choosing value index 1, 50000, makes the gold spinner show that pair's 60000.
        value.selectItem(1, true);    // the gold follows the value
        assertEquals("60000", ((ButtonSpinner) cashOut.findViewById(R.id.vip_cashout_gold)).getSelectedItem().getTitle());

        tap(cashOut, R.id.vip_cash_out_confirm_btn);
        Frame request = server.expect("PRX", 88);
        JSONObject body = new JSONObject(request.body);
        // The request carries the type, value and gold of the selected pair.
        assertEquals("/apis/vip/cashout/request Viettel 50000 60000", body.getString("path") + " " + body.getJSONObject("query").getString("type")
                + " " + body.getJSONObject("query").getString("value") + " " + body.getJSONObject("query").getString("gold"));
        // An error reply's msg is shown to the player as a message.
        server.reply(request, "{\"error_code\":5,\"msg\":\"Not enough gold\"}");
        awaitMessage("Not enough gold");
    }
}
