/*
 * Stand-in for Facebook's SDK (not rebuilt here): what a login tells its caller.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
