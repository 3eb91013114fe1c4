/*
 * Shows a Unity ad on "open" and records nowType as 1, provided Unity is flagged ready and an ad
 * is ready. Otherwise it does nothing.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import com.unity3d.ads.UnityAds;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallAdOnline implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {

        if(Scratch_Android_4.unityReady && UnityAds.isReady()) {
            if(message.equals("open"))
            {
                Scratch_Android_4.nowType=1;
                UnityAds.show(Scratch_Android_4.gameActivity);
            }

        }

    }
}
