/*
 * Records a purchase with the game analytics agent by parsing four string fields into one pay
 * call.
 */
package com.sollafen.commond.umlog.action;

import android.content.Context;

import com.sollafen.commond.umlog.AbstractLogSend;
import com.umeng.analytics.game.UMGameAgent;

public class MulogPay extends AbstractLogSend {

    private static MulogPay instance = null;

    public static MulogPay getInstance()
    {
        if(instance==null)
        {
            instance=new MulogPay();
        }
        return instance;
    }

    @Override
    public void send(Context context,String... data)
    {
        // cash, item, number, channel
        double cash=Double.parseDouble(data[0]);
        int number=Integer.parseInt(data[2]);
        // The unit price is cash over quantity in double arithmetic: cash 6.0 and number 3 give
        // 2.0, and number 0 with positive cash gives Infinity instead of throwing.
        UMGameAgent.pay(cash,data[1],number,cash/number,Integer.parseInt(data[3]));
    }
}
