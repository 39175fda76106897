/*
 * Opens the redeem history screen, takes its PRX request with code 88 and answers it with an
 * error_code reply. It then checks that the message view shows redeem_loaderror and the progress
 * bar is gone.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The redeem history: its categories asked for on entry. */
public class RedeemHistoryTest extends ScreenTestBase {

    @Test
    public void aRefusedHistoryRequestEndsTheLoadingWithTheLoadError() throws Exception {
        connect();
        RedeemHistoryActivity history = start(RedeemHistoryActivity.class);
        Frame request = server.expect("PRX", 88);
        server.reply(request, "{\"error_code\":1,\"msg\":\"Not available\"}");
        TextView message = history.findViewById(R.id.message);
        LoopbackServer.await("the load error", 10000, () -> {
            // Idling the main looper on each poll lets the error handling posted to the UI thread
            // run, for up to 10000 ms.
            ShadowLooper.idleMainLooper();
            return history.getString(R.string.redeem_loaderror).equals(message.getText().toString());
        });
        assertEquals(View.GONE, history.findViewById(R.id.progressbar).getVisibility());
    }
}
