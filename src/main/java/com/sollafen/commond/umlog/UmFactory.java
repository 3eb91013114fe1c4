/*
 * Static dispatcher: UmFactoryInit stores a Context in a singleton, and send looks up the MULOG's
 * sender and calls it with that Context and the parameters. UmFactoryInit must run before send,
 * because send reads the context from umFactory. registerFactory fills logSendModel, which send
 * never reads.
 */
package com.sollafen.commond.umlog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.ServiceLoader;

final  public class UmFactory extends  AbstractFactory{

    public static ArrayList<AbstractLogSend> logSendModel = new ArrayList<>();
    public static String UMTAG ="UMFACTORY";
    public static  UmFactory umFactory=null;
    public Context context=null;
    private ServiceLoader<AbstractLogSend> loader;

    public static void registerFactory (MULOG index, AbstractLogSend logSend)
    {
        Log.v("UMLOG",index.getValue()+ " regist");
        // ArrayList.add at an index beyond the current size throws IndexOutOfBoundsException.
        // Registrations must therefore come in value order from 0; for example, STAGE_START (3)
        // into an empty list fails.
        logSendModel.add(index.getValue(),logSend);
    }
    UmFactory()
    {
    }
    public static void UmFactoryInit(Context con)
    {
        umFactory=new UmFactory();
        umFactory.context=con;
    }
    public static UmFactory getInstance()
    {
        return umFactory;
    }

    public static  void send(MULOG logIndex,String... param)
    {
       UmFactory.getFactory(logIndex).send(umFactory.context,param);
    }

    /**
     * Hides AbstractFactory.getFactory, which returns null, by asking the MULOG constant for its
     * sender.
     */
    public static  AbstractLogSend getFactory(MULOG logIndex)
    {
        Log.v("UMLOG",""+logIndex.getValue());
        return logIndex.getInstance();
    }
}
