/*
 * Stand-in for Facebook's Account Kit (not rebuilt here): a phone login's result.
 */
package com.facebook.accountkit;

/**
 * Unlike Account Kit's result, this one offers no access token.
 */
public class AccountKitLoginResult {

    private final String authorizationCode;
    private final AccountKitError error;

    AccountKitLoginResult(String authorizationCode, AccountKitError error) {
        this.authorizationCode = authorizationCode;
        this.error = error;
    }

    public boolean wasCancelled() {
        return authorizationCode == null && error == null;
    }

    public AccountKitError getError() {
        return error;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
