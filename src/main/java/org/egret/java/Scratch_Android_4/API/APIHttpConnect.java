/*
 * Runs one HTTP request on an AsyncTask and hands the response to an APICallback. setParameter
 * must be called before execute, because it fills url, par and method, which doInBackground reads.
 * A JSON body goes to onFeedback(JSONObject). Any other body text goes to onFeedback(String). A
 * failure sends the string "error".
 */
package org.egret.java.Scratch_Android_4.API;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APIHttpConnect extends AsyncTask<String, String, String> {


    APICallback callback = null;
    String par = null;
    String url = null;
    String method = "POST";

    public APIHttpConnect(APICallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the form-encoded string from the map, with each key and value URL-encoded. For {a=1,
     * b="x y"} the result is "a=1&b=x+y", in HashMap iteration order rather than insertion order.
     */
    protected void setParameter(String url, HashMap<String, String> par, String method) {

        Iterator iter = par.entrySet().iterator();
        int count = 0;
        int max_size = par.size();
        this.par = "";
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            this.par += encode(pair.getKey()) + "=" + encode(pair.getValue());

            // An "&" goes after every pair except the last, counted against the map size. An empty
            // map gives an empty string.
            if (count != max_size - 1) {
                this.par += "&";
            }
            count++;
        }


        this.url = url;
        this.method = method;
        // For GET the parameters move into the query string, giving url?a=1&b=x+y. par is then
        // cleared, so nothing is written as a body.
        if (this.method.equals("GET")) {

            this.url = this.url + "?" + this.par;
            this.par = "";
        }
    }

    /**
     * UTF-8 is always supported, so the checked exception is rethrown unchecked rather than
     * declared.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    protected String doInBackground(String... strings) {

        Log.v("ACCOUNTKIT", url + par);
        try {
            URL urlObj = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setRequestMethod(method);

            OutputStream out = null;
            // Only POST writes par as the request body. The writer is closed before the response
            // is read.
            if (method.equals("POST")) {
                urlConnection.setDoOutput(true);
                out = new BufferedOutputStream(urlConnection.getOutputStream());

                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));

                writer.write(par);
                writer.flush();
                writer.close();
            }


            InputStream in = urlConnection.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));


            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops line breaks, so a multi-line response arrives joined into one line.
            while ((line = r.readLine()) != null) {
                result.append(line);
            }


            Log.v("ACCOUNTKIT", result.toString());
            // A body that fails to parse as a JSON object, such as a plain word or a JSON array,
            // falls back to the string overload.
            try {
                JSONObject json = new JSONObject(result.toString());
                callback.onFeedback(json);
            } catch (JSONException e) {
                callback.onFeedback(result.toString());
            }

            if (out != null)
                out.close();

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("APIACCOUNT", "ERROR:" + e.getMessage());
            callback.onFeedback("error");
        }

        // The result is not used, because responses are delivered only through the callback.
        return null;
    }

}
