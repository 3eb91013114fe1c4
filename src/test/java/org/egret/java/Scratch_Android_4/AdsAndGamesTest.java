/*
 * Drives the ad and other-game interfaces through Robolectric and reads the game's answers from
 * the engine log through heard. The ad test checks which channel each finish reaches and that a
 * Unity Ads show error arrives as ERROR. The games test installs three launchable packages, then
 * checks that open starts installed games by package and sends missing ones to their Play store
 * page.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Video ads and the other games, and the report of installed games on resume.
 */
public class AdsAndGamesTest extends GameTest {

    @Test
    public void adsAnswerFinishAdUnderTheTypeShownAndErrorsAsError() throws Exception {
        launch();
        call("CallAd", "open");
        // Idling the main looper runs the posted ad callbacks before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        call("CallAdOnline", "open");
        shadowOf(Looper.getMainLooper()).idle();
        call("CallAd", "close");
        // This feeds a show error straight into the activity's Unity Ads listener.
        activity.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "video");
        shadowOf(Looper.getMainLooper()).idle();
        // Each channel keeps its own order: FinishAd heard one FinishAd, while FinishAdOnline
        // heard a FinishAd and then the ERROR from the show error.
        assertEquals(Collections.singletonList("FinishAd"), heard("FinishAd"));
        assertEquals(Arrays.asList("FinishAd", "ERROR"), heard("FinishAdOnline"));
    }

    /**
     * Registers a launcher activity for the package with Robolectric's package manager, so the app
     * finds it as an installed, launchable game.
     */
    private void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Pops a started intent: an installed game is started by component, which gives its package,
     * and a missing one by a URI, which gives the data string.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getDataString();
    }

    @Test
    public void installedGamesLaunchAndAnswerHasOthersOpenPlayAndAnswerNo() throws Exception {
        // Three of the five games are installed before launch, and the report at launch answers
        // hasFish and hasPot.
        install(Scratch_Android_4.crazyFishPackageName);
        install(Scratch_Android_4.godnessPackageName);
        install(Scratch_Android_4.potPackageName);
        launch();
        assertEquals(Collections.singletonList("hasFish"), heard("FinishFish"));
        assertEquals(Collections.singletonList("hasPot"), heard("FinishPot"));

        for (String name : new String[] {"CallFish", "Call3DFish", "CallGoldness", "CallMagic", "CallPot"}) {
            call(name, "open");
            call(name, "check");
        }
        // Missing games open this store prefix followed by their package name.
        String play = "https://play.google.com/store/apps/details?id=";
        // the last one opened comes first
        assertEquals(Scratch_Android_4.potPackageName, opened());
        assertEquals(play + Scratch_Android_4.magicPackageName, opened());
        assertEquals(Scratch_Android_4.godnessPackageName, opened());
        assertEquals(play + Scratch_Android_4.fish3DPackageName, opened());
        assertEquals(Scratch_Android_4.crazyFishPackageName, opened());
        // Installed games collect more answers than missing ones, and the 3D fish channel answers
        // noFish rather than a name of its own.
        assertEquals(Arrays.asList("hasFish", "hasFish", "hasFish"), heard("FinishFish"));
        assertEquals(Collections.singletonList("noFish"), heard("Finish3DFish"));
        assertEquals(Arrays.asList("hasGodness", "hasGodness"), heard("FinishGodness"));
        assertEquals(Collections.singletonList("noMagic"), heard("FinishMagic"));
        assertEquals(Arrays.asList("hasPot", "hasPot", "hasPot"), heard("FinishPot"));
    }
}
