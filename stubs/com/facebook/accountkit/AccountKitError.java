/*
 * Stand-in for Facebook's Account Kit (not rebuilt here): a phone login's error.
 */
package com.facebook.accountkit;

public class AccountKitError {

    public enum Type {
        NETWORK_CONNECTION_ERROR("A network connection error occurred");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
