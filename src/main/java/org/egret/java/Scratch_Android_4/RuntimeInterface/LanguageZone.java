/*
 * Replies to any message with the device's default locale language code through the LanguageZone
 * interface.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import java.util.Locale;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class LanguageZone  implements  Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message)
    {
        // This is the language part only, so an English-US device sends "en", not "en_US".
        String lan = Locale.getDefault().getLanguage();
        Log.v("LAN",lan);
        Scratch_Android_4.gameEngine.callEgretInterface("LanguageZone",lan);
    }
}
