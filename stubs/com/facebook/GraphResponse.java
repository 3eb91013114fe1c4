/*
 * Stand-in for Facebook's SDK (not rebuilt here): the Graph API's reply, its text and its JSON
 * (null when the text is not a JSON object).
 */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphResponse {

    private final String rawResponse;
    private JSONObject jsonObject = null;

    GraphResponse(String rawResponse) {
        this.rawResponse = rawResponse;
        try {
            jsonObject = new JSONObject(rawResponse);
        } catch (JSONException e) {
            // not JSON: only the text is kept
        }
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
