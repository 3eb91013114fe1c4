/*
 * Stand-in for Facebook's login screen (a sign-in service, not rebuilt here): it signs no one in;
 * leaving it answers cancelled. Its result, as Facebook would give it: RESULT_OK with EXTRA_TOKEN,
 * or with EXTRA_ERROR.
 */
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {

    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";
}
