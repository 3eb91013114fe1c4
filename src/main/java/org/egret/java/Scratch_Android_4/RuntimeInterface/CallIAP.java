/*
 * Forwards each message from the game, unchanged, to purchaseService.buyItem. There is no
 * filtering on the message value.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

/**
 * Every message starts a purchase call, so an empty or unknown message is passed through as it is.
 */
public class CallIAP  implements Scratch_Android_4.IRuntimeInterface {


    @Override
    public void callback(String message) {
        Log.v("PURCHASE ", "call the interface :" + message);
        Scratch_Android_4.purchaseService.buyItem(message);
    }
}
