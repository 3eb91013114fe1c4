/*
 * Shows a Unity ad when the game sends "open", marking it as type 0 in the shared nowType field.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.unity3d.ads.UnityAds;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallAd  implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {

        // If Unity is not flagged ready or no ad is ready, the message is dropped with no reply to
        // the game.
        if(Scratch_Android_4.unityReady && UnityAds.isReady()) {
            if( message.equals("open"))
            {
                Log.v("UNTADS","WATCH");
                UnityAds.show(Scratch_Android_4.gameActivity);
                // nowType is set after show here. CallAdOnline sets 1 before calling show.
                Scratch_Android_4.nowType=0;

            }

        }

    }
}
