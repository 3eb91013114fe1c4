/*
 * Stand-in for Facebook's app events (not rebuilt here): logs nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
