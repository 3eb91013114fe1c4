/*
 * Stand-in for Facebook's SDK (not rebuilt here): sends a request with the token to the Graph API
 * at graphRoot on a background thread and calls back on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

public class GraphRequest {

    public static String graphRoot = "https://graph.facebook.com";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
            HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "/me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing in this stub and runs on a plain thread, unlike the SDK, whose executeAsync
     * returns the GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = send();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }

    private GraphResponse send() {
        try {
            StringBuilder query = new StringBuilder();
            for (String key : parameters.keySet()) {
                query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(parameters.getString(key), "UTF-8")).append('&');
            }
            if (accessToken != null) {
                query.append("access_token=").append(URLEncoder.encode(accessToken.getToken(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(graphRoot + graphPath + "?" + query).openConnection();
            connection.setRequestMethod(httpMethod.name());
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new GraphResponse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any failure becomes a reply whose text is the exception's string; the SDK reports
            // failures through GraphResponse.getError instead.
            return new GraphResponse(e.toString());
        }
    }
}
