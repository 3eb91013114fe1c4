/*
 * On "open", checks for a current Facebook access token. It either starts a login or checks the
 * fan status straight away.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.util.Log;

import com.facebook.AccessToken;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallFBFan  implements  Scratch_Android_4.IRuntimeInterface{
    @Override
    public void callback(String message) {

        if(message.equals("open"))
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // With no token, a login starts and checkFan is raised, so the fan check can follow
            // once the login finishes.
            if (accessToken == null)
            {
                //沒有登入
                Log.d("FB", "No token");
                Scratch_Android_4.fbLogin();
                Scratch_Android_4.checkFan=true;


            }
            else{
                //有登入
                Log.d("FB", "has token");
                // A token is already present, so the fan check runs at once without a login.
                Scratch_Android_4.fbIsFan();
            }
        }

    }
}
