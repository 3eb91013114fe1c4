/*
 * Opens a fixed Facebook page on "open", using an ACTION_VIEW intent started from the game
 * activity.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.content.Intent;
import android.net.Uri;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class OpenFans implements Scratch_Android_4.IRuntimeInterface {


    @Override
    public void callback(String message) {

        // Any other message is ignored. Nothing is sent back to the game in either case.
        if(message.equals("open")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-fan-page-000000000000000/?ref=br_rs"));
            Scratch_Android_4.gameActivity.startActivity(browserIntent);

        }




    }
}
