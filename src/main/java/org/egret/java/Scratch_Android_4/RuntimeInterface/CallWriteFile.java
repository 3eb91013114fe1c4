/*
 * Accepts a message from the game and does nothing with it. No reply is sent.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallWriteFile implements Scratch_Android_4.IRuntimeInterface {
    @Override
    public void callback(String message) {
    }
}
