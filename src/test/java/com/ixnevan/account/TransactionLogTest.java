/*
 * Drives the transaction log screen against the loopback server. Each test connects, sets the
 * user, starts the screen, then takes each PRX:88 request the screen sends, checks its query and
 * answers it with rows built here. A request must be taken with expect before reply can answer it.
 * The local await idles the main looper until the list shows a given number of data rows, and
 * laying the list out tall draws its last row, which asks for the next page.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.us.transaction.LogActivity;
import com.malaysia.developing.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The transaction log: pages of ten rows asked as eleven, the next page when the list reaches its end, the filter. */
public class TransactionLogTest extends ScreenTestBase {

    /**
     * Builds a content list of count rows in which only row 0 takes firstState and every other row
     * has state 0; rows(2, 1) gives states 1 then 0.
     */
    static String rows(int count, int firstState) {
        StringBuilder b = new StringBuilder("{\"data\":{\"content\":[");
        for (int i = 0; i < count; i++) {
            b.append(i == 0 ? "" : ",").append("{\"time\":\"t").append(i).append("\",\"info\":\"row ").append(i)
                    .append("\",\"status\":\"s\",\"state\":").append(i == 0 ? firstState : 0).append('}');
        }
        return b.append("]}}").toString();
    }

    static JSONObject query(Frame f) throws Exception {
        JSONObject body = new JSONObject(f.body);
        // Each log request is checked to carry this path, so a request for anything else fails
        // here before its query is read.
        assertEquals("/apis/profile/transactions", body.getString("path"));
        return body.getJSONObject("query");
    }

    static void await(ListView list, int rows) {
        LoopbackServer.await(rows + " rows", 10000, () -> {
            ShadowLooper.idleMainLooper();
            // Footer views are subtracted so that a footer under the list is not counted as a row.
            return list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
        });
    }

    /** A row of the popup menu on screen. */
    static android.view.View menuRow(int index) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue("the menu is open", popup.isShowing());
        assertNotNull("the menu's white rows lie on its own background", popup.getBackground());
        return ((android.view.ViewGroup) popup.getContentView()).getChildAt(index);
    }

    @Test
    public void pagesOfTenFollowEachOtherAndTheFilterStartsAgain() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500, "", false));
        LogActivity log = start(LogActivity.class);
        ListView list = log.findViewById(R.id.log_list);

        Frame first = server.expect("PRX", 88);
        JSONObject q = query(first);
        assertEquals("alice 0 11 ALL normal", q.getString("username") + " " + q.getInt("start") + " "
                + q.getInt("number") + " " + q.getString("type") + " " + q.getString("server"));
        server.reply(first, rows(11, 1));    // an 11th row: another page follows
        await(list, 10);
        list.layout(0, 0, 480, 4000);        // every row is drawn: the last one asks for the next page
        TextView status = list.getChildAt(0).findViewById(R.id.log_item_status);
        // Row 0 was sent with state 1 and shows red, while row 1 has state 0 and shows 0xFF009900.
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals(0xFF009900, ((TextView) list.getChildAt(1).findViewById(R.id.log_item_status)).getCurrentTextColor());

        Frame second = server.expect("PRX", 88);
        // Start goes from 0 to 1 for the second page, not to 10.
        assertEquals(1, query(second).getInt("start"));
        server.reply(second, rows(3, 0));     // the last page
        // The 10 rows already shown plus these 3 make 13, and fewer than 11 rows means no further
        // page.
        await(list, 13);

        tap(log, R.id.log_menu_btn);
        menuRow(2).performClick();    // cash out
        Frame filtered = server.expect("PRX", 88);
        // A new filter asks again from start 0 and its 2 rows replace the 13.
        assertEquals("0 CASH_OUT", query(filtered).getInt("start") + " " + query(filtered).getString("type"));
        server.reply(filtered, rows(2, 0));
        await(list, 2);
    }

    @Test
    public void aPageAnsweredAfterTheFilterChangedIsDropped() throws Exception {
        connect();
        ((MyApplication) app()).setUser(new TimedMessage("alice", 500, "", false));
        LogActivity log = start(LogActivity.class);
        ListView list = log.findViewById(R.id.log_list);
        Frame all = server.expect("PRX", 88);
        tap(log, R.id.log_menu_btn);
        menuRow(2).performClick();    // cash out, while the first page is on its way
        Frame filtered = server.expect("PRX", 88);
        // The 11-row answer to the unfiltered request arrives after the filter changed, yet the
        // list settles at the filter's 2 rows and laying it out asks for no next page.
        server.reply(all, rows(11, 0));
        server.reply(filtered, rows(2, 0));
        await(list, 2);
        list.layout(0, 0, 480, 4000);
        server.assertNothingSent();
    }
}
