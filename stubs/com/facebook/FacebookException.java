/*
 * Stand-in for Facebook's SDK (not rebuilt here): an error of the login.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
