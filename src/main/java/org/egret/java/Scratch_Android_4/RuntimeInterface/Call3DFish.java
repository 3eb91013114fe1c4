/*
 * Handles "open" and "check" messages from the game about the app stored in fish3DPackageName.
 * Each reply goes back through the Finish3DFish interface. Any other message is ignored.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.sollafen.commond.Commond;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class Call3DFish  implements  Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {
        // "open" launches the app if it is installed and replies "hasFish". Otherwise it hands the
        // package name to Commond.openBrowser and replies "noFish".
        if(message.equals("open"))
        {
            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.fish3DPackageName);

            if(checker)
            {

                Commond.runIntentPackage(Scratch_Android_4.gameActivity, Scratch_Android_4.fish3DPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("Finish3DFish", "hasFish");
            }

            else
            {
                Commond.openBrowser(Scratch_Android_4.gameActivity, Scratch_Android_4.fish3DPackageName);
                Scratch_Android_4.gameEngine.callEgretInterface("Finish3DFish", "noFish");
            }
        }
        else  if(message.equals("check"))
        {

            Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.fish3DPackageName);
            Log.d("3DFISH OPEN", ""+checker);
            if(checker)
            {
                Scratch_Android_4.gameEngine.callEgretInterface("Finish3DFish", "hasFish");
            }

        }





    }
}
