/*
 * Tests the update download, the image cache and the default dialog, with the downloads served by
 * a local HTTP server that each test starts on a free loopback port and stops afterwards. The
 * server counts every request in hits. It answers paths ending in .apk with the apk array and
 * paths ending in .png with a 4x4 PNG, and any other path with a 404 and no body. A path starting
 * with /chunked gets its body without a length. Each download test builds the activity or cache
 * call, then polls with LoopbackServer.await until the asynchronous result shows before asserting.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.customviews.DefaultDialogBuilder;
import com.malaysia.developing.R;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.object.ImageCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared parts: the update download and the image cache, which fetch from this machine, and the default dialog. */
public class SharedViewsTest extends ScreenTestBase {
    HttpServer http;
    /**
     * Lets the image test prove that a second fetch of the same address made no request.
     */
    final AtomicInteger hits = new AtomicInteger();
    /**
     * Filled with 7s before each test; the saved update is compared with it byte for byte.
     */
    final byte[] apk = new byte[20000];

    @Before
    public void startHttp() throws Exception {
        Arrays.fill(apk, (byte) 7);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap encoded at full quality, so the image test can check a decoded width of 4.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which url() reads back from getAddress().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            hits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // A path ending in .apk gets the apk bytes, .png the PNG bytes, and anything else
            // null, which the next line answers with 404 and a length of -1 (no body).
            byte[] body = path.endsWith(".apk") ? apk : path.endsWith(".png") ? png.toByteArray() : null;
            // a length of 0 sends the body chunked, with no length given
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : path.startsWith("/chunked") ? 0 : body.length);
            // Closing the body stream through try-with-resources completes the response.
            if (body != null) try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            exchange.close();
        });
        http.start();
    }

    @After
    public void stopHttp() {
        http.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    UpdateActivity update(String url) {
        // The activity reads the download address from this extra; setup() takes it through
        // create, start and resume.
        Intent intent = new Intent(app(), UpdateActivity.class).putExtra("com.ixnevan.UpdateActivity.Extras.URL", url);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    @Test
    public void theUpdateIsDownloadedWithItsProgressAndHandedToTheInstaller() throws Exception {
        UpdateActivity activity = update(url("/game.apk"));
        // The installer is started for a result, so the test polls for that kind of started
        // activity rather than a plain one.
        LoopbackServer.await("the installer", 20000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Polled separately, so the test does not rely on the bar having reached 100 before the
        // installer was started.
        LoopbackServer.await("the full progress bar", 20000, () -> activity.progressBar.getProgress() == 100);
        // The install intent's data is the path of the saved file, read back here from disk.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void anUpdateSentWithoutItsLengthIsHandedToTheInstaller() throws Exception {
        // The /chunked prefix makes the server send a length of 0, so the download runs without a
        // known total.
        UpdateActivity activity = update(url("/chunked.apk"));
        LoopbackServer.await("the installer", 20000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void anImageIsDownloadedOnceThenServedFromTheCache() {
        ImageCache cache = ImageCache.getInstance();
        cache.init(app());
        Bitmap[] delivered = new Bitmap[1];
        // Nothing is cached yet, so the call returns null and the bitmap arrives later through the
        // callback.
        assertNull(cache.fetchBitmap((o, bitmap) -> delivered[0] = (Bitmap) bitmap, url("/avatar.png")));
        LoopbackServer.await("the image", 20000, () -> delivered[0] != null);
        assertEquals(4, delivered[0].getWidth());
        // The same address now comes back at once from the cache, and the next line checks that
        // the server saw only one request.
        assertNotNull(cache.fetchBitmap((o, bitmap) -> { }, url("/avatar.png")));
        assertEquals(1, hits.get());
    }

    @Test
    public void theDefaultDialogShowsThePolicyAndItsCloseButtonHandsOnTheClickAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicked = {0};
        // setPolicyMessage puts the policy text in the message, and the positive listener records
        // which button it was handed.
        Dialog dialog = new DefaultDialogBuilder(activity).setPolicyMessage()
                .setPositiveButton((d, which) -> clicked[0] = which).create();
        dialog.show();
        assertEquals(activity.getString(R.string.vip_register_accept_policy_first),
                ((TextView) dialog.findViewById(R.id.dialog_default_message)).getText().toString());
        // Only a message and a positive button were set, so the title and negative button are not
        // shown.
        assertFalse(dialog.findViewById(R.id.dialog_default_title).isShown());
        assertFalse(dialog.findViewById(R.id.dialog_default_negativebutton).isShown());
        Button close = dialog.findViewById(R.id.dialog_default_positivebutton);
        assertEquals(activity.getString(R.string.general_close), close.getText().toString());
        close.performClick();
        // The listener receives BUTTON_POSITIVE, and the same click dismisses the dialog.
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
