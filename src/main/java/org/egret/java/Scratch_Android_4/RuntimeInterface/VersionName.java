/*
 * Replies to any message with the app's version name and version code, read from PackageManager
 * and sent as JSON through the VersionName interface.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionName  implements Scratch_Android_4.IRuntimeInterface {

    public static String TAG = "INTERFACE";

    public VersionName() {
        Log.v(TAG, "version name inter face create");
    }

    @Override
    public void callback(String message) {
        // These defaults are what gets sent if the lookup fails.
        String version = null;
        int verCode = 0;
        try {
            PackageInfo pInfo = Scratch_Android_4.gameActivity.getPackageManager().getPackageInfo(Scratch_Android_4.gameActivity.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "0";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("name", version);
            json.put("code", verCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v(TAG, "Version name call");
        // A successful lookup of version 1.2, code 3, sends {"name":"1.2","code":3}.
        Scratch_Android_4.gameEngine.callEgretInterface("VersionName", json.toString());
    }


}
