/*
 * Base factory whose static getFactory always returns null; UmFactory hides it with a real lookup.
 */
package com.sollafen.commond.umlog;

public class AbstractFactory {
    public static AbstractLogSend getFactory(MULOG logIndex)
    {
        return null;
    }
}
