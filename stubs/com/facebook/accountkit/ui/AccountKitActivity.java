/*
 * Stand-in for Account Kit's phone-login screen (a sign-in service, not rebuilt here): it signs no
 * one in; leaving it answers cancelled. Its result, as Account Kit would give it: EXTRA_CODE, the
 * authorization code, or EXTRA_ERROR, the name of an AccountKitError.Type.
 */
package com.facebook.accountkit.ui;

import android.app.Activity;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_ERROR = "error";

    public enum ResponseType {
        CODE
    }
}
