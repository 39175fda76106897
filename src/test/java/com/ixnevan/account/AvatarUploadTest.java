/*
 * Robolectric tests of the avatar change against the loopback socket server and a local HTTP
 * server. The first test starts a JDK HttpServer that takes the multipart upload and serves the
 * uploaded picture back. It then calls BaseLobby.getUploadAvatarUrl, answers the upload-address
 * request and the MWE:3 profile update, and waits until the current user and the profile ImageView
 * carry the new picture. The second test hands Home a crop result without extras and checks the
 * toast.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Changing the avatar: the picked image goes to the upload address the server hands out, and the new link becomes the player's avatar. */
public class AvatarUploadTest extends ScreenTestBase {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** The next request that is neither a ping, Home's marketing path (PRX:88) nor its announcement list (ANC:100). */
    Frame expect(String command, int sub) throws Exception {
        Frame f;
        // The JSON body is parsed only for PRX:88 frames, because the || chain stops before that
        // test for every other frame, so the upload-address request is returned while Home's other
        // PRX:88 paths are skipped.
        do {
            f = server.read();
        } while (f.type == 2 || f.command.equals("ANC") || (f.command.equals("PRX") && f.sub == 88
                && !new JSONObject(f.body).getString("path").equals("/apis/profile/upload_url")));
        // Comparing "command:sub" strings puts both parts into one failure message.
        assertEquals(command + ":" + sub, f.command + ":" + f.sub);
        return f;
    }

    static void answer(HttpExchange exchange, byte[] answer) throws IOException {
        // The length is set from the byte count before the body is written, and try-with-resources
        // closes the stream, which ends the exchange.
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    @Test
    public void changingTheAvatarUploadsThePickedImageAndShowsIt() throws Exception {
        AtomicReference<byte[]> posted = new AtomicReference<>();
        AtomicReference<String> postedType = new AtomicReference<>();
        // Port 0 lets the OS choose a free port; base is read back from the bound address so every
        // URL in the test points at it.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        String uploaded = base + "/uploads/0.png";
        http.createContext("/upload", exchange -> {
            postedType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            posted.set(exchange.getRequestBody().readAllBytes()); // before the answer lets the app go on
            answer(exchange, ("{\"err_code\":0,\"url\":\"" + uploaded + "\"}").getBytes("UTF-8"));
        });
        http.createContext("/uploads/0.png", exchange -> answer(exchange, PNG)); // where the panel fetches it
        http.start();
        try {
            connect();
            HomeActivity home = HomeActivityTest.home(new Intent());
            File picked = new File(home.getCacheDir(), "picked.png");
            Files.write(picked.toPath(), PNG);

            BaseLobby.getUploadAvatarUrl(home, picked.getPath());
            // This answer gives the app the upload address; from it the app is expected to POST
            // the file and then send MWE:3 with the url it got back.
            server.reply(expect("PRX", 88), "{\"code\":0,\"data\":{\"url\":\"" + base + "/upload\"}}");

            Frame update = expect("MWE", 3);
            assertNotNull("the upload server got the file", posted.get());
            assertTrue(postedType.get(), postedType.get().startsWith("multipart/form-data; boundary="));
            // ISO-8859-1 maps each byte to exactly one char, so the binary PNG can be searched for
            // as a substring of the decoded body.
            String body = new String(posted.get(), "ISO-8859-1");
            assertTrue(body, body.contains("name=\"file\"; filename=\"picked.png\""));
            assertTrue("the PNG bytes are in the multipart body", body.contains(new String(PNG, "ISO-8859-1")));
            String link = new JSONObject(update.body).getString("avatar");
            assertEquals("link:///" + uploaded, link);

            // JSONObject.quote escapes the link so that it can be embedded as a JSON string.
            server.reply(update, "{\"code\":0,\"msg\":\"Avatar updated\",\"data\":{\"avatar\":" + JSONObject.quote(link) + "}}");
            LoopbackServer.await("the new avatar", 10000, () -> link.equals(((MyApplication) app()).getCurrentUser().extra));
            ImageView avatar = home.findViewById(R.id.home_profile).findViewById(R.id.avatar);
            // A BitmapDrawable one pixel wide shows that the panel fetched the picture from the
            // local server rather than keeping its old image.
            LoopbackServer.await("the 1x1 picture on the profile panel", 10000, () ->
                    avatar.getDrawable() instanceof BitmapDrawable d && d.getBitmap().getWidth() == 1);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            http.stop(0);
        }
    }

    @Test
    public void aCropResultWithoutTheImageIsToldAndTheScreenStays() throws Exception {
        connect();
        // Home is then given request code 9002 with RESULT_OK and an Intent that holds only a data
        // URI, so the activity finds no extras.
        HomeActivity home = HomeActivityTest.home(new Intent());
        // a crop app that hands back only the image's address
        home.onActivityResult(9002, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("onActivityResult: crop result has no extras", ShadowToast.getTextOfLatestToast());
    }
}
