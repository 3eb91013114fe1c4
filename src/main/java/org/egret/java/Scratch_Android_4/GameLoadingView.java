package org.egret.java.Scratch_Android_4;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The loading screen handed to the engine: the loading_view layout.
 */
public class GameLoadingView extends FrameLayout {

    public GameLoadingView(Context context) {
        super(context);
        inflate(context, R.layout.loading_view, this);
    }
}
