package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollafen.commond.umlog.MULOG;
import com.sollafen.commond.umlog.UmFactory;
import com.sollafen.commond.umlog.action.MulogInit;

import org.junit.Test;

/**
 * The game's analytics events and those of launch, pause and resume, read from Umeng's own record.
 */
public class AnalyticsTest extends GameTest {

    @Test
    public void umengGetsInitResumePauseAndTheGamesEvents() throws Exception {
        launch();
        SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        waitFor(() -> umeng.getLong("a_start_time", 0) > 0);
        // Umeng's game calls fail until its init has run
        call("CallUmLogLv", "7");
        assertEquals("7", umeng.getString("userlevel", null));
        call("CallUmLogStageStart", "1-1");
        // Umeng drops a level that finishes in the millisecond it started
        drainUmeng();
        Thread.sleep(10);
        call("CallUmLogStageFinish", "1-1");
        call("CallUmLogRouletteTime", "3");

        drainUmeng();
        controller.pause();
        waitFor(() -> umeng.contains("gkvc") && umeng.contains("ekvc"));
        assertEquals("2", String.valueOf(umeng.getAll().get("gkvc")));
        assertEquals("1", String.valueOf(umeng.getAll().get("ekvc")));
        assertEquals(0, umeng.getLong("a_start_time", -1));
        controller.resume();
        waitFor(() -> umeng.getLong("a_start_time", 0) > 0);

        UmFactory.registerFactory(MULOG.INIT, MulogInit.getInstance());
        assertEquals(MulogInit.getInstance(), UmFactory.logSendModel.get(0));
    }
}
