/*
 * Stand-in for Facebook's Account Kit (not rebuilt here): how the user logs in.
 */
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
