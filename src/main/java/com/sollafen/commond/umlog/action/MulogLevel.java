/*
 * Reports the player's level to the game analytics agent from one lazily created shared instance.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogLevel extends AbstractLogSend {

    private static MulogLevel instance = null;

    public static MulogLevel getInstance()
    {
        if(instance==null)
        {
            instance=new MulogLevel();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // data[0] must be a decimal integer string; any other text throws NumberFormatException,
        // and an empty array throws ArrayIndexOutOfBoundsException.
        UMGameAgent.setPlayerLevel(Integer.parseInt(data[0]));
    }
}
