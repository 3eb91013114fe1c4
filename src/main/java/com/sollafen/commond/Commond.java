/*
 * Static helpers tied to an Activity: one checks whether a package is installed, one launches that
 * package's own launch intent, and one opens its store details page with a view intent. The calls
 * share no state and can be used in any order.
 */
package com.sollafen.commond;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Commond {

    /**
     * Installed means the PackageManager lookup returns without NameNotFoundException; any other
     * exception is not caught here.
     */
    public static boolean appInstalledOrNot(Activity activity, String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean runIntentPackage(Activity cont, String packagename) {

        boolean isRunning = false;
        // Any exception from resolving the launch intent or from startActivity is caught, so the
        // result is false instead of a crash.
        try {
            Intent LaunchIntent = cont.getPackageManager()
                    .getLaunchIntentForPackage(packagename);
            cont.startActivity(LaunchIntent);
            isRunning = true;

        } catch (Exception e) {
            isRunning = false;
        }
        return isRunning;
    }

    public static void openBrowser(Activity cont, String package_name) {
        // The package name is appended as the id query value without encoding.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                + package_name);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        cont.startActivity(intent);

    }
}
