/*
 * Robolectric tests of the chip-buying screens driven through the loopback socket server. A shared
 * helper opens the method screen and answers its tab request ACC:10 and its method request ACC:1.
 * The tests then tap tiles found by their text and answer each ACC or LGI request in the order the
 * screens send it. The first test follows a scratch card from the lobby's cash panel back to the
 * lobby's refreshed cash. Other tests cover the SMS composer, the store tab, the free-chips list
 * and the card form's checks.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.CountedItem;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Buying chips from the lobby's cash panel: tabs, methods, amounts, SMS, in-app purchase, cards; the free-chips list. */
public class BuyChipsTest extends ScreenTestBase {
    /**
     * Two tab rows of [id, label]; the second label is what the first test reads from rule1 and
     * what the SMS test taps as a tab.
     */
    static final String TABS = "{\"ok\":[[\"1\",\"Top up\"],[\"2\",\"Google Play\"]]}";
    /**
     * Rows of [code, number, title, subtitle]; a later request echoes a row's code and number,
     * e.g. tapping "Scratch card" sends ["CARD",1] and tapping "SMS" sends ["SMS",0].
     */
    static final String METHODS = "{\"ok\":[[\"FREE\",-1,\"Free chips\",\"By SMS\"],[\"SMS\",0,\"SMS\",\"Pay by SMS\"],[\"CARD\",1,\"Scratch card\",\"Cards\"]]}";

    /** The next request of the money screens (Home's marketing path and announcements skipped). */
    Frame expect(String command, int sub) throws IOException {
        Frame f;
        do {
            // Unlike the avatar test's helper, every PRX frame is skipped here along with pings
            // and ANC.
            f = server.read();
        } while (f.type == 2 || f.command.equals("PRX") || f.command.equals("ANC"));
        assertEquals(command + ":" + sub, f.command + ":" + f.sub);
        return f;
    }

    /** The buy-chips screen as the request leaves it, with its tabs and the first tab's methods. */
    BuyChipSelectCardProviderActivity buyChips(Intent intent) throws Exception {
        // setup() runs create, start and resume, so the tab request and then the method request
        // are already sent when they are expected below.
        BuyChipSelectCardProviderActivity screen = Robolectric.buildActivity(BuyChipSelectCardProviderActivity.class, intent).setup().get();
        server.reply(expect("ACC", 10), TABS);
        server.reply(expect("ACC", 1), METHODS);
        // Waiting for the "Scratch card" tile makes sure the METHODS answer has been drawn before
        // any caller taps a tile.
        tile(screen, "Scratch card");
        return screen;
    }

    /** Waits for a tile (or row) with this text and taps it. */
    static void tapTile(Activity activity, String text) {
        tile(activity, text).performClick();
    }

    static void field(Activity activity, int row, String text) {
        ((FillCardInfoRow) activity.findViewById(row)).setFieldText(text);
    }

    static View tile(Activity activity, String text) {
        View[] found = new View[1];
        // The match is stored through a one-element array because the lambda can only assign into
        // such a holder; await fails after 10000 ms without a match.
        LoopbackServer.await("\"" + text + "\"", 10000, () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Where a text starts (0) or ends (1) on the screen. */
    static float textEdge(View v, int end) {
        TextView t = (TextView) v;
        int[] at = new int[2];
        t.getLocationInWindow(at);
        // Window x of the view, plus its left padding, plus where the first layout line starts or
        // ends; e.g. a view at x 100 with 8 px padding and a line from 0 to 40 gives 108 for the
        // start and 148 for the end.
        return at[0] + t.getTotalPaddingLeft() + (end == 0 ? t.getLayout().getLineLeft(0) : t.getLayout().getLineRight(0));
    }

    static View find(View v, String text) {
        // Depth-first over the view tree: it returns the first TextView whose whole text equals
        // the given text, looks at children in index order, and returns null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the texts' real widths
    public void aScratchCardBoughtFromTheCashPanelRefreshesTheLobbysCash() throws Exception {
        // The user starts with 500000 cash, which the lobby later shows as "510K" once the server
        // answers 510000.
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500000, "", false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        tap(home, R.id.home_cash);
        IntentForResult buy = shadowOf(home).getNextStartedActivityForResult();
        // 10000 is the request code with which the cash panel opens the buy-chips screen, and its
        // result is passed back to the lobby further down.
        assertEquals(10000, buy.requestCode);
        BuyChipSelectCardProviderActivity screen = buyChips(buy.intent);
        assertEquals("Google Play", ((TextView) screen.findViewById(R.id.rule1)).getText().toString());
        // The right edge of the SMS text lies left of where the Scratch card text starts, so the
        // two neighbouring labels do not overlap.
        assertTrue(textEdge(tile(screen, "SMS"), 1) < textEdge(tile(screen, "Scratch card"), 0));   // two cells' texts apart

        tapTile(screen, "Scratch card");
        Frame cards = expect("ACC", 2);
        assertEquals("[\"CARD\",1]", cards.body);
        server.reply(cards, "{\"ok\":[[\"VT\",1,\"Viettel\"]]}");
        tapTile(screen, "Viettel");
        IntentForResult fill = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BuyChipFillCardData.class.getName(), fill.intent.getComponent().getClassName());

        BuyChipFillCardData form = Robolectric.buildActivity(BuyChipFillCardData.class, fill.intent).setup().get();
        Frame formRequest = expect("ACC", 2);
        assertEquals("[\"VT\",1]", formRequest.body);
        // The false flag leaves only the code row required, so the submitted serial below is the
        // empty string.
        server.reply(formRequest, "{\"ok\":[\"Viettel card\",false]}");
        tile(form, "Viettel card");
        View loading = form.findViewById(R.id.progressbar);   // hidden, and not drawn over the form as a turning view is
        assertTrue(loading.getVisibility() != View.VISIBLE && loading.getAnimation() == null);
        field(form, R.id.fill_card_info_row0, "1234567890123");
        tap(form, R.id.submit);
        Frame submit = expect("ACC", 4);
        assertEquals("[\"VT\",\"1234567890123\",\"\"]", submit.body);
        server.reply(submit, "{\"ok\":[\"Card accepted: 10000 chips added\"]}");
        Dialog result = awaitMessage("Card accepted: 10000 chips added");
        // After the success the form asks ACC:0 itself; it is answered before the dialog is closed
        // so that the next expected frame is the lobby's.
        server.reply(expect("ACC", 0), "{\"ok\":[510000]}");   // the form's own balance request
        result.findViewById(R.id.dialog_default_neutralbutton).performClick();
        assertTrue(form.isFinishing());

        // The results go back down: the buy-chips screen closes with the flag, the lobby asks its cash.
        shadowOf(screen).receiveResult(fill.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The method screen finishes as soon as it receives the form's result, and that result is
        // then handed to the lobby.
        assertTrue(screen.isFinishing());
        shadowOf(home).receiveResult(buy.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The lobby's ACC:0 answer of 510000 is shown in the chip count as "510K".
        server.reply(expect("ACC", 0), "{\"ok\":[510000]}");
        TextView cash = home.findViewById(R.id.home_cash).findViewById(R.id.chipcount);
        LoopbackServer.await("the new cash", 20000, () -> cash.getText().toString().equals("510K"));
    }

    @Test
    public void smsOpensTheComposerAndTheStoreAnswersBillingNotSupported() throws Exception {
        connect();
        // Opened without the lobby's Intent; only the screens below the method screen are tested.
        BuyChipSelectCardProviderActivity screen = buyChips(new Intent());
        tapTile(screen, "SMS");
        IntentForResult amounts = shadowOf(screen).getNextStartedActivityForResult();
        BuyChipSelectAmountActivity amount = Robolectric.buildActivity(BuyChipSelectAmountActivity.class, amounts.intent).setup().get();
        Frame request = expect("ACC", 2);
        assertEquals("[\"SMS\",0]", request.body);
        // An amount row is [id, label, number, message]; the confirmation text and the SMS Intent
        // below are built from the number, the message and the label's amounts.
        server.reply(request, "{\"ok\":[[1,\"15000 VND - 10K$\",\"8079\",\"CHIP15 alice\"]]}");
        tapTile(amount, "15000 VND - 10K$");
        Dialog confirm = awaitMessage("Send an SMS to 8079? You pay 15000 VND and get 10K chips.");
        confirm.findViewById(R.id.dialog_default_positivebutton).performClick();
        Intent sms = shadowOf(amount).getNextStartedActivity();
        // The composer is opened by MIME type, with the number in "address" and the text in
        // "sms_body".
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("8079", sms.getStringExtra("address"));
        assertEquals("CHIP15 alice", sms.getStringExtra("sms_body"));

        // The Google Play tab: the store products, and the store stand-in has no billing.
        tapTile(screen, "Google Play");
        request = expect("ACC", 2);
        // Tapping the second tab asks for its products with the method code GOOGLE_BILLING and the
        // number 2.
        assertEquals("[\"GOOGLE_BILLING\",2]", request.body);
        server.reply(request, "{\"ok\":[[\"chips_100k\",\"100K chips\",\"0.99\",\"USD\"]]}");
        tapTile(screen, "100K chips");
        Dialog billing = ShadowDialog.getLatestDialog();
        assertTrue(billing.isShowing());
        // The store reports no billing, so tapping a product shows a dialog that holds the
        // not-supported text instead of a purchase.
        assertNotNull(find(billing.getWindow().getDecorView(), screen.getString(R.string.billing_not_supported_message)));
    }

    @Test
    public void aFreeMethodListsItsOffersAndAnOfferOpensTheFriendListInSmsMode() throws Exception {
        connect();
        BuyChipSelectCardProviderActivity screen = buyChips(new Intent());
        tapTile(screen, "Free chips");
        IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
        FreeChipsListActivity offers = Robolectric.buildActivity(FreeChipsListActivity.class, list.intent).setup().get();
        // The free method asks LGI:4 rather than ACC:2, sending its code twice.
        Frame request = expect("LGI", 4);
        assertEquals("[\"FREE\",\"FREE\"]", request.body);
        // An offer row is [title, SMS text]; the title becomes the list row, and the SMS text
        // becomes the friend list's sms_format.
        server.reply(request, "{\"ok\":[[\"Invite 5 friends\",\"Play with me\"]]}");
        tile(offers, "Invite 5 friends");
        ListView rows = offers.findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent friends = assertStarted(offers, "com.ixnevan.account.FriendListActivity");
        // Mode 2 is the friend-list mode the offer passes; -1 would mean the extra was missing.
        assertEquals(2, friends.getIntExtra("com.ixnevan.friendlistactivity.mode", -1));
        assertEquals("Play with me", friends.getStringExtra("com.ixnevan.friendlistactivity.sms_format"));
    }

    @Test
    public void theCardFormRefusesAnEmptyCodeOrSerialAndShowsTheServersRefusal() throws Exception {
        connect();
        CountedItem card = new CountedItem("VT", 1, "Viettel");
        // The form is opened directly with a supplier item, the way the method screen would pass
        // it.
        BuyChipFillCardData form = Robolectric.buildActivity(BuyChipFillCardData.class, new Intent()
                .putExtra("com.ixnevan.buychipfillcarddata.supplierdata", card)).setup().get();
        // The true flag makes the serial required too, so both fields are checked before any
        // request is sent.
        server.reply(expect("ACC", 2), "{\"ok\":[\"Viettel card\",true]}");
        tile(form, "Viettel card");

        tap(form, R.id.submit);
        // With both fields empty, the two messages are joined by a newline into one dialog.
        awaitMessage(form.getString(R.string.buychipfillcard_cardid_not_filled) + "\n"
                + form.getString(R.string.buychipfillcard_serial_not_filled)).dismiss();
        field(form, R.id.fill_card_info_row0, "1234567890123");
        tap(form, R.id.submit);
        awaitMessage(form.getString(R.string.buychipfillcard_serial_not_filled)).dismiss();
        // The code alone is still refused, and nothing has gone to the server yet.
        server.assertNothingSent();

        field(form, R.id.fill_card_info_row1, "SN1");
        tap(form, R.id.submit);
        Frame submit = expect("ACC", 4);
        assertEquals("[\"VT\",\"1234567890123\",\"SN1\"]", submit.body);
        // An error_code answer shows its msg, and the form stays open so the player can correct
        // the card.
        server.reply(submit, "{\"error_code\":5,\"msg\":\"The card code is not valid\"}");
        awaitMessage("The card code is not valid");
        assertFalse(form.isFinishing());
    }
}
