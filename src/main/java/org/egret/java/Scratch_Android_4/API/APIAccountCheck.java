/*
 * Sends a named request to the account-check HTTP API through APIHttpConnect. Send adds the API
 * key to the caller's parameters, picks one of two URL forms depending on ISLOCAL, and starts the
 * asynchronous request. The reply goes to the given callback.
 */
package org.egret.java.Scratch_Android_4.API;

import java.util.HashMap;

public class APIAccountCheck {


    public static boolean ISLOCAL = false;
    public static String httpRoot = "https://www.game-api.example/FBAccountKitAPI/";
    public static String httpRoot_local = "https://www.game-api.example/FBAccountKitAPI/index.php/";

    public static String apiKey = "";

    public APIAccountCheck() {

    }

    public static void Send(String ApiName, HashMap<String, String> par, String method, APICallback callback) {

        APIHttpConnect con = new APIHttpConnect(callback);

        // This writes into the caller's map, so the map keeps the APIKEY entry after the call. It
        // also replaces any APIKEY value the caller had put there.
        par.put("APIKEY", apiKey);


        // The local form adds ".php" to the name, so "check" becomes httpRoot_local + "check.php"
        // rather than httpRoot + "check".
        if (ISLOCAL) {
            con.setParameter(httpRoot_local + ApiName + ".php", par, method);
        } else {
            con.setParameter(httpRoot + ApiName, par, method);
        }

        con.execute();

    }


}
