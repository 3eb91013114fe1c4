package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.sollafen.commond.umlog.MULOG;
import com.sollafen.commond.umlog.action.MulogInit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.egret.java.Scratch_Android_4.API.APIAccountCheck;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the activity as Robolectric hosts it, with a MockWebServer on this machine as the game's
 * server, the hot-update entry and the Graph API (an empty queue answers 404), and plays the game's
 * side through the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected MockWebServer server;
    protected ActivityController<Scratch_Android_4> controller;
    protected Scratch_Android_4 activity;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        HotUpdate.entryUrl = server.url("/entry.json").toString();
        APIAccountCheck.httpRoot = server.url("/api/").toString();
        GraphRequest.graphRoot = server.url("/graph").toString();
        // what a new process starts with
        Scratch_Android_4.checkSms = false;
        Scratch_Android_4.checkPhone = false;
        Scratch_Android_4.photoMessage = null;
        Scratch_Android_4.TELLOGINFROM = 0;
        AccessToken.setCurrentAccessToken(null);
        MulogInit.getInstance().state = MULOG.INIT;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Creates and resumes the activity; the hot update goes on in the background. */
    protected Scratch_Android_4 start() {
        controller = Robolectric.buildActivity(Scratch_Android_4.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts the activity and waits until the hot update has started the engine. */
    protected Scratch_Android_4 launch() throws Exception {
        start();
        waitFor(() -> Scratch_Android_4.gameEngine.game_engine_get_view() != null);
        return activity;
    }

    /** The game calls the interface registered under the name. */
    protected void call(String name, String message) {
        Scratch_Android_4.gameEngine.callFromGame(name, message);
    }

    /** What the game has heard back under the name, oldest first. */
    protected List<String> heard(String name) {
        List<String> messages = new ArrayList<>();
        String prefix = "to game " + name + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretGameEngine.TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /**
     * Waits until Umeng has counted the events handed to it: some reach its event queue only through
     * its other queue (both in pro.bx), and a pause doesn't wait for either.
     */
    protected static void drainUmeng() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        com.umeng.analytics.pro.bx.a(() -> {
            com.umeng.analytics.pro.bx.c(() -> { });
            drained.countDown();
        });
        assertTrue("Umeng busy", drained.await(10, TimeUnit.SECONDS));
    }

    /** Waits for the condition, running the main looper, for ten seconds at most. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next request to the server whose path starts with the given one. */
    protected RecordedRequest request(String path) throws Exception {
        while (true) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertTrue("no request to " + path, request != null);
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }
}
