/*
 * Reports a finished level to the game analytics agent, using data[0] as the level name; any other
 * elements are ignored.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogStageFinish extends AbstractLogSend {

    private static MulogStageFinish instance = null;

    public static MulogStageFinish getInstance()
    {
        if(instance==null)
        {
            instance=new MulogStageFinish();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // An empty data array throws ArrayIndexOutOfBoundsException here.
        UMGameAgent.finishLevel(data[0]);
    }
}
