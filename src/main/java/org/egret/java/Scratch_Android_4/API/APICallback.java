/*
 * Receives the response of an APIHttpConnect request, either as a parsed JSON object or as the raw
 * text.
 */
package org.egret.java.Scratch_Android_4.API;

import org.json.JSONObject;

public interface APICallback {

    public void onFeedback(String strJson);

    public void onFeedback(JSONObject jsonObj);
}
