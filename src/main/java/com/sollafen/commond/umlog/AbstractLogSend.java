/*
 * Base for log senders: each holds a MULOG state starting at INIT, and the send overloads and
 * getInstance here do nothing.
 */
package com.sollafen.commond.umlog;

import android.content.Context;

public class AbstractLogSend  {
    public  MULOG state=MULOG.INIT;
    protected AbstractLogSend() {
        // the caller one frame up is the constructing subclass
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        String classN=stackElements[1].getClassName();
        register(classN);
    }
    private static void register(String indexName)
    {
    }
    public static AbstractLogSend getInstance()
    {
        return null;
    }
    protected  MULOG  getState()
    {
        return state;
    }

    protected void send()
    {

    }

    public void send(Context context)
    {

    }

    public void send(Context context,String... data)
    {

    }

}
