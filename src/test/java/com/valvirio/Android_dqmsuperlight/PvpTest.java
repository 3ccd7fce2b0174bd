/*
 * Runs the PvpUtil socket client against a local node test server and against a closed port,
 * checking which native callbacks fire and in what order. A shadow replaces the five native
 * callbacks, records each one and checks that it runs on the main looper's thread. Tests call
 * PvpUtil, then poll with awaitCalls until the expected number of callbacks has arrived.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PvpTest.ShadowPvpUtil.class)
public class PvpTest {

    /** The game's C++ side: records each native call, and whether it ran where queueEvent puts it. */
    @Implements(value = PvpUtil.class, isInAndroidSdk = false)
    public static class ShadowPvpUtil {
        static final List<String> calls = new ArrayList<>();

        private static void record(String call) {
            // A callback off the main thread throws here before recording, so awaitCalls then sees
            // too few calls.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            calls.add(call);
        }

        @Implementation protected void SocketIOonOpen() { record("open"); }
        @Implementation protected void SocketIOonClose() { record("close"); }
        @Implementation protected void SocketIOonError() { record("error"); }
        @Implementation protected void SocketIOonMessage(String msg) { record("message " + msg); }
        @Implementation protected void SocketIOonEventMessage(String event, String message) { record("event " + event + " " + message); }
    }

    private Process server;

    @Before
    public void startGame() {
        Game.start();
        ShadowPvpUtil.calls.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    private void awaitCalls(int count) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, running the main looper each time so
        // posted callbacks execute; the count must then match exactly.
        for (int i = 0; i < 200 && ShadowPvpUtil.calls.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, ShadowPvpUtil.calls.size());
    }

    @Test
    public void playsAgainstTheServer() throws Exception {
        // Port argument 0 lets the server pick a free port; stderr is merged into the same stream
        // read below.
        server = new ProcessBuilder("node", new File("stubs/pvp-server/server.js").getAbsolutePath(), "0")
                .redirectErrorStream(true).start();
        String listening = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        // The port is the text after the last colon of the first line: a line ending in :41234
        // gives 41234.
        String port = listening.substring(listening.lastIndexOf(':') + 1);

        PvpUtil.SocketIOConnect("127.0.0.1", port);
        awaitCalls(1);
        // send and emit are expected to return true and the server to echo each back, giving the
        // message and event callbacks.
        assertTrue(PvpUtil.SocketIOsend("hello"));
        awaitCalls(2);
        assertTrue(PvpUtil.SocketIOemit("battle", "attack"));
        awaitCalls(3);
        PvpUtil.SocketIOClose();
        awaitCalls(4);
        assertEquals(List.of("open", "message hello", "event battle attack", "close"), ShadowPvpUtil.calls);
    }

    @Test
    public void unreachableServerGivesAnError() throws Exception {
        int port;
        // Binds port 0 to get a free port and closes it, so nothing listens there when the client
        // connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        PvpUtil.SocketIOConnect("127.0.0.1", String.valueOf(port));
        awaitCalls(1);
        assertEquals(List.of("error"), ShadowPvpUtil.calls);
    }
}
