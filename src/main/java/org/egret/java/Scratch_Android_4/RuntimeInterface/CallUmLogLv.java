/*
 * Sends the game's message as the value of a LEVEL event through UmFactory.send, with no checks on
 * the message.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import com.sollafen.commond.umlog.MULOG;
import com.sollafen.commond.umlog.UmFactory;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallUmLogLv  implements  Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {
        UmFactory.send(MULOG.LEVEL,message);


    }
}
