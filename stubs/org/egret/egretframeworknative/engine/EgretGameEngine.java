/*
 * Stand-in for the Egret runtime's game engine, which is not rebuilt here: it runs no game. It keeps
 * the options, the loading view and the interfaces the activity registers, makes a plain view for
 * the activity to show, and logs every call under the tag "EgretGameEngine". callFromGame plays the
 * game's side, as the game's egret.ExternalInterface.call does.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

import java.util.HashMap;

public class EgretGameEngine {

    public static final String TAG = "EgretGameEngine";

    public HashMap<String, Object> options;
    public View loadingView;
    public final HashMap<String, Scratch_Android_4.IRuntimeInterface> interfaces = new HashMap<>();
    private View view;

    public void game_engine_set_options(HashMap<String, Object> options) {
        this.options = options;
        Log.i(TAG, "options " + options);
    }

    public void game_engine_set_loading_view(View loadingView, int mode) {
        this.loadingView = loadingView;
    }

    public void setRuntimeInterface(String name, Scratch_Android_4.IRuntimeInterface callback) {
        interfaces.put(name, callback);
        Log.i(TAG, "interface " + name);
    }

    public void game_engine_init(Context context) {
        view = new FrameLayout(context);
        Log.i(TAG, "init");
    }

    public View game_engine_get_view() {
        return view;
    }

    public void callEgretInterface(String name, String message) {
        Log.i(TAG, "to game " + name + ": " + message);
    }

    public void game_engine_onPause() {
        Log.i(TAG, "pause");
    }

    public void game_engine_onResume() {
        Log.i(TAG, "resume");
    }

    /** The game's side: hands the message to the interface registered under the name. */
    public void callFromGame(String name, String message) {
        Log.i(TAG, "from game " + name + ": " + message);
        interfaces.get(name).callback(message);
    }
}
