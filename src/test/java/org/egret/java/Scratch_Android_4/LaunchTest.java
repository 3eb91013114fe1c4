/*
 * Holds every server request on a latch and then answers each with 500. It checks that the loading
 * bar is shown while the hot update waits, and that the engine then starts from the game on disk
 * with empty loader and update URLs. It also checks the exact set of interface names, that the
 * engine's view is the content view's first child, that Unity Ads is ready, and that RECEIVE_SMS
 * was the last permission requested.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start: launches the activity and prints the engine's log.
 */
public class LaunchTest extends GameTest {

    @Test
    public void launchShowsTheLoadingBarThenStartsTheEngineWithEveryInterface() throws Exception {
        CountDownLatch entryAnswered = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holding the answer keeps the hot update from finishing, so the bar is still on
                // screen when it is checked.
                entryAnswered.await(10, TimeUnit.SECONDS);
                // the game's server is down: the game on disk runs with no update URL
                return new MockResponse().setResponseCode(500);
            }
        });
        start();
        assertTrue(activity.findViewById(R.id.bar) instanceof ProgressBar);
        entryAnswered.countDown();
        waitFor(() -> Scratch_Android_4.gameEngine.game_engine_get_view() != null);

        EgretGameEngine engine = Scratch_Android_4.gameEngine;
        // The engine root is files/egret and the game id is local, which are the same folders
        // HotUpdate unpacks into.
        assertEquals(new File(activity.getFilesDir(), "egret").getAbsolutePath(), engine.options.get("egret.runtime.egretRoot"));
        assertEquals("local", engine.options.get("egret.runtime.gameId"));
        assertEquals("", engine.options.get("egret.runtime.loaderUrl"));
        // This is empty because the entry file failed and HotUpdate returned an empty update URL.
        assertEquals("", engine.options.get("egret.runtime.updateUrl"));
        // This is an exact set, so an interface added to or removed from the activity must be
        // added or removed here too.
        assertEquals(new HashSet<>(Arrays.asList("RuntimeInterface", "CallAd", "CallFish", "Call3DFish",
                "CallFBFan", "CallFBLogin", "CallFBLoginBind", "CallGoldness", "CallMagic", "CallPot", "OpenFans",
                "CallAdOnline", "CallIAP", "CallClipPic", "CallWriteFile", "LanguageZone", "GC", "VersionName",
                "CallUmLogLv", "CallUmLogStageStart", "CallUmLogStageFinish", "CallUmLogRouletteTime", "CallRestart",
                "OpenUrl", "GetIAPVersion", "TelLogin", "TelLoginBind", "CallCopyText", "OpenWebAppGame",
                "CallGoToEvaluation")), engine.interfaces.keySet());
        // The engine's view must be the content view's first child.
        assertSame(engine.game_engine_get_view(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(Scratch_Android_4.unityReady && UnityAds.isReady());
        // Only the first permission of the last request is checked.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Prints the engine's log to standard output for reading; none of it is asserted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretGameEngine.TAG)) {
            System.out.println(item.msg);
        }
    }
}
