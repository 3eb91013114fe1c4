/*
 * Drives the analytics agent's lifecycle from one lazily created shared instance, whose inherited
 * state decides whether a send initialises the agent or reports a pause.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.sollafen.commond.umlog.MULOG;
import com.umeng.analytics.game.UMGameAgent;

public class MulogInit extends AbstractLogSend {

    private static MulogInit instance = null;

    public static MulogInit getInstance()
    {
        if(instance==null)
        {
            instance=new MulogInit();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // the first send initialises; every later one reports the pause
        if(getState()==MULOG.INIT)
        {
            UMGameAgent.init(context);
            // Leaving INIT here is what sends every later call to onPause; the tests set this
            // state back to INIT before each run.
            state=MULOG.PAUSE;
        }else{
            UMGameAgent.onPause(context);
        }
    }
}
