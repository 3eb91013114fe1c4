/*
 * Handles "open" and "check" for the app in potPackageName. Replies go through FinishPot with
 * "hasPot" or "noPot". Every message is logged first, including ones that are ignored.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.sollafen.commond.Commond;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallPot  implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {
        Log.d("CallPot ",  message);
        // "open" launches the installed app. If it is not installed, the package name is passed to
        // Commond.openBrowser and the game gets "noPot".
        if(message.equals("open"))
        {

            Boolean checker= Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.potPackageName);
            Log.d("CallPot ", "Cheker : "+checker);
            if(checker)
            {

                Commond.runIntentPackage(Scratch_Android_4.gameActivity, Scratch_Android_4.potPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishPot", "hasPot");
            }

            else
            {
                Commond.openBrowser(Scratch_Android_4.gameActivity, Scratch_Android_4.potPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("FinishPot", "noPot");
            }
        }
        else  if(message.equals("check"))
        {

            Log.d("CallPot ",  message);
            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.potPackageName);
            Log.d("CallPot ", "Cheker : "+checker);
            Log.d("Pot OPEN", ""+checker);
            if(checker)
            {
                Scratch_Android_4.gameEngine.callEgretInterface("FinishPot", "hasPot");
            }

        }

    }
}
