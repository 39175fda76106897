package com.ixnevan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A game server of the test's own on 127.0.0.1, where PREF_HOST/PREF_PORT point the app. It accepts
 * the app's connection, reads its frames (type, flag, 3 command bytes, sub, request id, body length,
 * UTF-8 body) and answers them. While it waits it runs the main looper, so the app's posted work goes on.
 */
public final class LoopbackServer {
    /** One frame as the server sees it. */
    public static final class Frame {
        public int type, sub, requestId;
        public String command, body;

        public JSONArray array() throws JSONException {
            return new JSONArray(body);
        }

        @Override
        public String toString() {
            return type + " " + command + ":" + sub + " " + body;
        }
    }

    private final ServerSocket server;
    private Socket client;
    private DataInputStream in;
    private DataOutputStream out;

    public LoopbackServer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREF_HOST", "127.0.0.1").putInt("PREF_PORT", server.getLocalPort()).commit();
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void await(String what, long timeoutMs, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            // With the frames paused, a layout asked for meanwhile holds the queue back until its frame: that frame comes.
            long frameIn = ShadowChoreographer.getNextVsyncTimeNanos() - SystemClock.uptimeNanos();
            if (ShadowChoreographer.isPaused() && frameIn > 0) ShadowSystemClock.advanceBy(Duration.ofNanos(frameIn));
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /** Takes the app's next connection. */
    public void accept() throws IOException {
        server.setSoTimeout(20);
        Socket[] accepted = new Socket[1];
        await("the app's connection", 10000, () -> {
            try {
                accepted[0] = server.accept();
            } catch (SocketTimeoutException e) {
                return false;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return true;
        });
        client = accepted[0];
        client.setSoTimeout(10000);
        in = new DataInputStream(client.getInputStream());
        out = new DataOutputStream(client.getOutputStream());
    }

    private boolean hasData() {
        try {
            return in.available() > 0;
        } catch (IOException e) {
            return true; // the read reports it
        }
    }

    /** The app's next frame, whatever it is. */
    public Frame read() throws IOException {
        await("a frame from the app", 10000, this::hasData);
        Frame f = new Frame();
        f.type = in.readByte();
        in.readByte();
        byte[] command = new byte[3];
        in.readFully(command);
        f.command = new String(command, "US-ASCII");
        f.sub = in.readByte();
        f.requestId = in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        f.body = new String(body, "UTF-8");
        return f;
    }

    /** The app's next request (heartbeat pings skipped), which must be command:sub. */
    public Frame expect(String command, int sub) throws IOException {
        Frame f;
        do {
            f = read();
        } while (f.type == 2);
        assertEquals(command + ":" + sub, f.command + ":" + f.sub);
        return f;
    }

    /** Fails if the app sends a request (pings aside) while the main looper runs a while. */
    public void assertNothingSent() throws IOException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client != null && hasData()) {
                Frame f = read();
                if (f.type != 2) fail("unexpected request " + f);
            }
        }
    }

    private void send(int type, String command, int sub, int requestId, String body) throws IOException {
        byte[] data = body.getBytes("UTF-8");
        out.writeByte(type);
        out.writeByte(0);
        out.write(command.getBytes("US-ASCII"));
        out.writeByte(sub);
        out.writeInt(requestId);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    /** Answers a request with a JSON object such as {"ok":[...]} or {"error_code":1,"msg":"..."}. */
    public void reply(Frame request, String json) throws IOException {
        send(0, request.command, request.sub, request.requestId, json);
    }

    /** Sends a server push. */
    public void push(String command, int sub, String json) throws IOException {
        send(1, command, sub, 0, json);
    }

    /** True once the app has closed its end of the connection. */
    public boolean closedByApp() throws IOException {
        return in.read() == -1;
    }

    /** Drops the app's connection, as a server that goes away. */
    public void closeClient() throws IOException {
        if (client != null) client.close();
    }

    public void close() throws IOException {
        server.close();
        closeClient();
    }
}
