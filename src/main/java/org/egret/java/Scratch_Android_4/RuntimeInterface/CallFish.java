/*
 * Handles "open" and "check" for the app stored in crazyFishPackageName. Results go back to the
 * game through the FinishFish interface as "hasFish" or "noFish". Other messages are ignored.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.sollafen.commond.Commond;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallFish implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {


            // When the app is installed it is launched. When it is not, its package name is passed
            // to Commond.openBrowser, and the game is told "noFish".
            if(message.equals("open"))
            {

                Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.crazyFishPackageName);

                if(checker)
                {

                    Commond.runIntentPackage(Scratch_Android_4.gameActivity, Scratch_Android_4.crazyFishPackageName);
                    Scratch_Android_4.gameEngine.callEgretInterface("FinishFish", "hasFish");
                }

                else
                {
                    Commond.openBrowser(Scratch_Android_4.gameActivity, Scratch_Android_4.crazyFishPackageName);
                    Scratch_Android_4.gameEngine.callEgretInterface("FinishFish", "noFish");
                }
            }
            else  if(message.equals("check"))
            {

                Boolean checker=Commond.appInstalledOrNot(Scratch_Android_4.gameActivity, Scratch_Android_4.crazyFishPackageName);
                Log.d("FISH OPEN", ""+checker);
                if(checker)
                {
                    Scratch_Android_4.gameEngine.callEgretInterface("FinishFish", "hasFish");
                }

            }



    }
}
