/*
 * Tests the singleton ConnectionManager against a LoopbackServer on this machine.
 * NETWORK_NOTIFICATION statuses and callback outcomes are collected in queues, and the test thread
 * polls them with timeouts while it reads and answers the app's frames. setUp creates the server,
 * which points the saved host and port at it, and registers the status listener. tearDown undoes
 * both and disconnects, so the singleton carries no connection into the next test. The tests cover
 * replies, errors, a request parked until the connection opens, a missing context, push routing,
 * pings and reconnecting.
 */
package com.ixnevan.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.GameRequests;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.message.JsonResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The connection as the app uses it, against a socket of the test's own on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    LoopbackServer server;
    /**
     * The queues are thread-safe, so callbacks can add to them while the test thread waits in
     * poll.
     */
    final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<Integer>();
    final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
    final NotificationListener statusListener = new NotificationListener() {
        @Override public void onNotification(String eventId, int status, String payload) {
            // Only the status is recorded. The event id and the payload are ignored.
            statuses.add(status);
        }
    };
    final ResponseCallback callback = new ResponseCallback() {
        // Each outcome is stored as a string starting with ok, error or failure, so one poll shows
        // which callback ran and with what.
        @Override public void onSuccess(JsonResponse response) { results.add("ok " + response); }
        @Override public void onError(String message, int code) { results.add("error " + message + " " + code); }
        @Override public void onFailure(String message, int code) { results.add("failure " + message + " " + code); }
    };

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", statusListener);
    }

    @After
    public void tearDown() throws Exception {
        NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", statusListener);
        ConnectionManager.getInstance().disconnect();
        server.close();
    }

    void connect() throws Exception {
        ConnectionManager.getInstance().openConnection(false);
        server.accept();
        // The first statuses must be exactly -1 and then 0, in that order.
        assertEquals(Integer.valueOf(-1), statuses.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(0), statuses.poll(10, TimeUnit.SECONDS));
        assertTrue(ConnectionManager.getInstance().isConnected());
    }

    @Test
    public void requestGetsItsReplyAndServerErrorsReachOnError() throws Exception {
        connect();
        GameRequests.sendEmptyArray(callback);
        LoopbackServer.Frame request = server.expect("ACC", 0);
        // sendEmptyArray goes out as ACC:0, a frame of type 0 whose body is "[]".
        assertEquals(0, request.type);
        assertEquals("[]", request.body);
        server.reply(request, "{\"ok\":[1500]}");
        assertEquals("ok {\"ok\":[1500]}", results.poll(10, TimeUnit.SECONDS));

        GameRequests.sendEmptyArray(callback);
        request = server.expect("ACC", 0);
        // A reply with error_code and msg reaches onError as message then code.
        server.reply(request, "{\"error_code\":3,\"msg\":\"Not enough chips\"}");
        assertEquals("error Not enough chips 3", results.poll(10, TimeUnit.SECONDS));

        GameRequests.sendEmptyArray(callback);
        request = server.expect("ACC", 0);
        server.reply(request, "{\"code\":5}");
        // With only a code, the message is empty, so the two spaces come from the empty message
        // between them.
        assertEquals("error  5", results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void requestSentWhileDisconnectedIsParkedUntilConnected() throws Exception {
        // The context is set back, and openConnection is never called here, yet the request alone
        // brings the connection that accept takes. The request then arrives on it.
        ConnectionManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        GameRequests.sendEmptyArray(callback);
        server.accept();
        LoopbackServer.Frame request = server.expect("ACC", 0);
        server.reply(request, "{\"ok\":[]}");
        assertEquals("ok {\"ok\":[]}", results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void withoutAContextNothingConnectsAndNoServerIsReported() throws Exception {
        ConnectionManager.getInstance().setContext(null);
        try {
            ConnectionManager.getInstance().openConnection(false);
            assertEquals(Integer.valueOf(-1), statuses.poll(10, TimeUnit.SECONDS));
            Integer status;
            do {
                // Any number of status 6 is skipped, and then status 2 must follow. If no status
                // comes within 30 seconds, the null ends the loop and the assertion fails.
                status = statuses.poll(30, TimeUnit.SECONDS);
            } while (status != null && status == 6);
            assertEquals(Integer.valueOf(2), status);
            assertFalse(ConnectionManager.getInstance().isConnected());
        } finally {
            // The context is restored even if an assertion fails, because the singleton is shared
            // with later tests.
            ConnectionManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void pushReachesTheListenerOfItsTag() throws Exception {
        connect();
        final BlockingQueue<String> pushes = new LinkedBlockingQueue<String>();
        GameEventManager.getInstance().setPushSink(new PushSink() {
            @Override public void onJsonPush(JsonResponse response) { pushes.add("json " + response); }
            @Override public void onEventData(JSONArray data) { pushes.add("data " + data); }
            @Override public void onEventValue(String text, int value) { pushes.add("value " + text + " " + value); }
            @Override public void onEventNotice(JSONArray data) { pushes.add("notice " + data); }
            @Override public void onEventUpdate(JSONArray data) { pushes.add("update " + data); }
            @Override public void onBytes(int code, byte[] content) { pushes.add("bytes " + code); }
        });
        // A PUSH_CMD with sub 3 reaches onEventValue as text and number. A PUSH_BAI_CMD with sub 0
        // reaches onJsonPush.
        server.push(new String(CommandCodes.PUSH_CMD), 3, "[\"Jackpot\",7]");
        assertEquals("value Jackpot 7", pushes.poll(10, TimeUnit.SECONDS));
        server.push(new String(CommandCodes.PUSH_BAI_CMD), 0, "{\"table\":2}");
        assertEquals("json {\"table\":2}", pushes.poll(10, TimeUnit.SECONDS));
        GameEventManager.getInstance().setPushSink(null);
    }

    @Test
    public void pingIsSentAndALostConnectionReconnects() throws Exception {
        connect();
        ConnectionManager.getInstance().sendPing();
        // read is used rather than expect because expect skips frames of type 2, and the ping has
        // type 2.
        LoopbackServer.Frame ping = server.read();
        assertEquals(2, ping.type);
        assertArrayEquals(CommandCodes.PNG, ping.command.getBytes());

        server.closeClient();
        // When the server drops the client, status 1 is reported. The app then connects again, and
        // -1 followed by 3 is expected, not the 0 of the first connect.
        assertEquals(Integer.valueOf(1), statuses.poll(10, TimeUnit.SECONDS));
        server.accept();
        assertEquals(Integer.valueOf(-1), statuses.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(3), statuses.poll(10, TimeUnit.SECONDS));

        ConnectionManager.getInstance().disconnect();
        assertFalse(ConnectionManager.getInstance().isConnected());
        // closedByApp sees end of stream only after disconnect has closed the app's side.
        assertTrue(server.closedByApp());
    }
}
