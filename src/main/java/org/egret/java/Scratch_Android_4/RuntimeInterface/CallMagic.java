/*
 * Handles "open" and "check" for the app in magicPackageName. Replies go through FinishMagic with
 * "hasMagic" or "noMagic". Other messages are ignored.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.sollafen.commond.Commond;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallMagic  implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {
        // "open" launches the installed app. If it is missing, the package name goes to
        // Commond.openBrowser and the game is told "noMagic".
        if(message.equals("open"))
        {

            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.magicPackageName);

            if(checker)
            {

                Commond.runIntentPackage(Scratch_Android_4.gameActivity, Scratch_Android_4.magicPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishMagic", "hasMagic");
            }

            else
            {
                Commond.openBrowser(Scratch_Android_4.gameActivity, Scratch_Android_4.magicPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishMagic", "noMagic");
            }
        }
        else  if(message.equals("check"))
        {

            Log.d("CallMagic ",  message);
            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.magicPackageName);
            Log.d("Magic OPEN", ""+checker);
            if(checker)
            {
                Scratch_Android_4.gameEngine.callEgretInterface("FinishMagic", "hasMagic");
            }

        }

    }
}
