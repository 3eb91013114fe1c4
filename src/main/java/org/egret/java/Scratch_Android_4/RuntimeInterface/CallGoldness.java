/*
 * Handles "open" and "check" for the app in godnessPackageName. Replies go through FinishGodness
 * with "hasGodness" or "noGodness". Any other message gets no action.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.sollafen.commond.Commond;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallGoldness  implements Scratch_Android_4.IRuntimeInterface {

    @Override
    public void callback(String message) {

        // "open" launches the installed app. If the app is absent, it passes the package name to
        // Commond.openBrowser. Either way the game gets a reply.
        if(message.equals("open"))
        {

            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.godnessPackageName);

            if(checker)
            {

                Commond.runIntentPackage(Scratch_Android_4.gameActivity, Scratch_Android_4.godnessPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishGodness", "hasGodness");
            }

            else
            {
                Commond.openBrowser(Scratch_Android_4.gameActivity, Scratch_Android_4.godnessPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishGodness", "noGodness");
            }
        }
        else  if(message.equals("check"))
        {

            Log.d("CALL Godness",  message);
            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.godnessPackageName);
            Log.d("FISH OPEN", ""+checker);
            if(checker)
            {
                Scratch_Android_4.gameEngine.callEgretInterface("FinishGodness", "hasGodness");
            }

        }


    }
}
