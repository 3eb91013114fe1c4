/*
 * Stand-in for Facebook's Account Kit (a sign-in service, not rebuilt here): reads the result of
 * the phone-login screen, AccountKitActivity. It keeps no session of its own.
 */
package com.facebook.accountkit;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.accountkit.ui.AccountKitActivity;

public final class AccountKit {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    /** Null without data; an error, a code, or else a cancelled login. */
    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String error = data.getStringExtra(AccountKitActivity.EXTRA_ERROR);
        return new AccountKitLoginResult(data.getStringExtra(AccountKitActivity.EXTRA_CODE),
                error == null ? null : new AccountKitError(AccountKitError.Type.valueOf(error)));
    }
}
