/*
 * Reports a resume to the game analytics agent. Unlike MulogInit it keeps no state, so each send
 * calls onResume with the given context and ignores data.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogResume extends AbstractLogSend {

    private static MulogResume instance = null;

    public static MulogResume getInstance()
    {
        if(instance==null)
        {
            instance=new MulogResume();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        UMGameAgent.onResume(context);
    }
}
