/*
 * Restarts the app for any message. It schedules the Scratch_Android_4 activity to start shortly
 * afterwards, then kills the current process.
 */
package org.egret.java.Scratch_Android_4.RuntimeInterface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.egret.java.Scratch_Android_4.Scratch_Android_4;

public class CallRestart  implements  Scratch_Android_4.IRuntimeInterface{

    @Override
    public void callback(String message) {


        Intent mStartActivity = new Intent(Scratch_Android_4.gameActivity.getBaseContext(), Scratch_Android_4.class);
        // This fixed request code, together with FLAG_CANCEL_CURRENT, means a repeated restart
        // replaces the earlier pending intent instead of adding another one.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(Scratch_Android_4.gameActivity.getBaseContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)Scratch_Android_4.gameActivity.getBaseContext().getSystemService(Context.ALARM_SERVICE);
        // The alarm is set 100 ms ahead in RTC mode, which does not wake the device. The process
        // exits right after, and the alarm then starts the activity in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }
}
