/*
 * Sends a general event named RouletteTimes through MobclickAgent rather than the game agent, with
 * data[0] as the event's string argument.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.MobclickAgent;

public class MulogRouletteTimes extends AbstractLogSend {

    private static MulogRouletteTimes instance = null;

    public static MulogRouletteTimes getInstance()
    {
        if(instance==null)
        {
            instance=new MulogRouletteTimes();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // Only the first element is sent; any further elements are ignored, and an empty array
        // throws.
        MobclickAgent.onEvent(context,"RouletteTimes",data[0]);
    }
}
