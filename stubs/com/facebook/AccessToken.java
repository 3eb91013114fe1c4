/*
 * Stand-in for Facebook's SDK (not rebuilt here): the token a login gives, and the current one.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken current = null;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
