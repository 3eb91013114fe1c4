/*
 * Serves an entry file and a one-file code zip from MockWebServer. The first launch must download
 * and unpack the zip, fill the progress bar and pass update_url to the engine. A second launch
 * must fetch only the entry file again, for three requests in all.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;

/**
 * The hot update, with the game's server on this machine; LaunchTest has the server down.
 */
public class HotUpdateTest extends GameTest {

    @Test
    public void newZipIsDownloadedAndUnpackedOnceThenTheGameRunsWithTheEntrysUpdateUrl() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("js/main.js"));
        out.write("egret.run();".getBytes("UTF-8"));
        out.close();
        String updateUrl = server.url("/resource/").toString();
        CountDownLatch barSeen = new CountDownLatch(1);
        // Every request other than the zip gets the entry JSON, which names the zip on this server
        // and the resource root.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals("/game_code_2.zip")) {
                    // The zip is held back until the test has found the bar, so progress cannot
                    // all be published before the test holds it.
                    barSeen.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody(new Buffer().write(zip.toByteArray()));
                }
                return new MockResponse().setBody("{\"code_url\": \"" + server.url("/game_code_2.zip")
                        + "\", \"update_url\": \"" + updateUrl + "\"}");
            }
        });

        start();
        ProgressBar bar = activity.findViewById(R.id.bar);
        barSeen.countDown();
        waitFor(() -> Scratch_Android_4.gameEngine.game_engine_get_view() != null);
        // 100 means the content length was known and every byte was counted, since total * 100 /
        // length with total equal to length gives 100.
        assertEquals(100, bar.getProgress());
        // gameId is local, so the unpacked entry lands under egret/local/game.
        File main = new File(activity.getFilesDir(), "egret/local/game/js/main.js");
        assertEquals("egret.run();", new String(Files.readAllBytes(main.toPath()), "UTF-8"));
        assertEquals(updateUrl, Scratch_Android_4.gameEngine.options.get("egret.runtime.updateUrl"));

        // The second launch finds the zip on disk and fetches only the entry file, yet the update
        // URL still reaches the engine.
        launch();
        assertEquals(updateUrl, Scratch_Android_4.gameEngine.options.get("egret.runtime.updateUrl"));
        assertEquals("/entry.json", request("/").getPath());
        assertEquals("/game_code_2.zip", request("/").getPath());
        assertEquals("/entry.json", request("/").getPath());
        // Exactly three requests are made: the entry file, the zip, then the entry file again.
        assertEquals(3, server.getRequestCount());
    }
}
