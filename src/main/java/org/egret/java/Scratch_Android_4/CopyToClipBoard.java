package org.egret.java.Scratch_Android_4;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

public class CopyToClipBoard {

    /**
     * Puts the text on the clipboard as plain text; false when that fails.
     */
    public boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            Log.v("COPY", e.toString());
            return false;
        }
    }
}
