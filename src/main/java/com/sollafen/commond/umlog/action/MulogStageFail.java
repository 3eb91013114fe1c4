/*
 * Reports a failed level to the game analytics agent, using data[0] as the level name; any other
 * elements are ignored.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogStageFail extends AbstractLogSend {

    private static MulogStageFail instance = null;

    public static MulogStageFail getInstance()
    {
        if(instance==null)
        {
            instance=new MulogStageFail();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // An empty data array throws ArrayIndexOutOfBoundsException here.
        UMGameAgent.failLevel(data[0]);
    }
}
