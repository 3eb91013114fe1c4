/*
 * Reports a started level to the game analytics agent, using data[0] as the level name; any other
 * elements are ignored.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogStageStart extends AbstractLogSend {

    private static MulogStageStart instance = null;

    public static MulogStageStart getInstance()
    {
        if(instance==null)
        {
            instance=new MulogStageStart();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // An empty data array throws ArrayIndexOutOfBoundsException here.
        UMGameAgent.startLevel(data[0]);
    }
}
