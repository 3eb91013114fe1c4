/*
 * Checks the answers the activity gives to game calls and to user actions: language, version,
 * echo, clipboard copy, opening pages, saving a picture, engine pause and resume, the leave dialog
 * and restart. Each test launches the activity, makes calls, then checks what is heard back, what
 * was started, or what Robolectric's shadows record. Paths that end in System.exit(0) run inside
 * assertExits. It swaps in a security manager whose exit check throws, so the test process
 * survives and the status can be checked.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The activity's own answers to the game and to the user.
 */
public class ShellAnswersTest extends GameTest {

    /** Runs the action, which must end in System.exit(0), stopped here by a security manager. */
    @SuppressWarnings("removal")
    private void assertExits(Runnable action) {
        // checkPermission is overridden with an empty body so every other permission passes and
        // only exits are stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally, so a failed assertion still leaves no exit-blocking manager
            // behind for later tests.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void gameGetsLanguageVersionEchoAndCopiedText() throws Exception {
        launch();
        call("LanguageZone", "");
        // The echo is expected under EgretInterface as a fixed message, not as hello.
        call("RuntimeInterface", "hello");
        call("VersionName", "");
        JSONObject version = new JSONObject(heard("VersionName").get(0));
        assertEquals("1.0", version.getString("name"));
        assertEquals(1, version.getInt("code"));
        assertEquals(Collections.singletonList("en"), heard("LanguageZone"));
        assertEquals(Collections.singletonList("A message from runtime"), heard("EgretInterface"));

        call("CallCopyText", "invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesOpenInAViewer() throws Exception {
        launch();
        call("OpenFans", "open");
        call("OpenUrl", "https://example.com/news");
        call("OpenWebAppGame", "https://example.com/game");
        call("CallGoToEvaluation", "");
        // Robolectric's getNextStartedActivity gives the latest intent first, so these checks run
        // in reverse order of the calls: evaluation, web game, news, then fans.
        assertEquals("market://details?id=org.egret.java.Scratch_Android_4", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://example.com/game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
    }

    @Test
    public void pictureIsWrittenOnceStorageMayBeWrittenAndNothingWhenUnmounted() throws Exception {
        launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // The base64 part after the comma is expected to land in the file byte for byte.
        call("CallWriteFile", "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP));
        // Storage is mounted but the permission is missing, so there is no answer yet; the write
        // waits for the permission result.
        assertEquals(Collections.emptyList(), heard("FinishWriteFile"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test grants the permission and delivers the result itself, with the activity's
        // request code, after which the picture's path is expected as the answer.
        activity.onRequestPermissionsResult(Scratch_Android_4.MY_WRITE_EXTERNAL_STORAGE,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        File picture = new File(Environment.getExternalStorageDirectory(), "bg.jpeg");
        assertEquals(Collections.singletonList(picture.getAbsolutePath()), heard("FinishWriteFile"));
        assertTrue(Arrays.equals(jpeg, Files.readAllBytes(picture.toPath())));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        call("CallWriteFile", "data:image/jpeg;base64,AAEC");
        // With storage removed, the second call is expected to answer an empty string after the
        // earlier path.
        assertEquals(Arrays.asList(picture.getAbsolutePath(), ""), heard("FinishWriteFile"));
    }

    @Test
    public void engineFollowsPauseAndResumeAndBackAsksBeforeLeaving() throws Exception {
        launch();
        // Cleared so that only what the pause and resume log under the engine's tag is counted.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(2, ShadowLog.getLogsForTag(EgretGameEngine.TAG).size());
        assertEquals("pause", ShadowLog.getLogsForTag(EgretGameEngine.TAG).get(0).msg);
        assertEquals("resume", ShadowLog.getLogsForTag(EgretGameEngine.TAG).get(1).msg);
        // True means the back key is consumed and a leave dialog is shown instead of closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("結束", shadowOf(dialog).getTitle().toString());
        assertEquals("您要離開遊戲嗎?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button is expected to end in exit 0 and leave the activity finishing.
        assertExits(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartSetsAnAlarmForTheActivityThenExits() throws Exception {
        launch();
        assertExits(() -> call("CallRestart", ""));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm's saved intent is expected to start this activity again after the exit.
        assertEquals(Scratch_Android_4.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }
}
