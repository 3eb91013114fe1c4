/*
 * Starts the Facebook login through Scratch_Android_4.fbLogin when the message is "check". Any
 * other message is ignored.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallFBLogin  implements  Scratch_Android_4.IRuntimeInterface{
    @Override
    public void callback(String message) {

        if( message.equals("check"))
        {
            Scratch_Android_4.fbLogin();
        }
    }
}
