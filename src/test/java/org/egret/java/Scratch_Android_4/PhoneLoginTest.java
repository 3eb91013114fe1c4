/*
 * Checks phone login and bind: a game call starts Account Kit's screen, the test answers it as the
 * user would, and the screen's code is expected in a request to the mock server, whose queued
 * token becomes the game's answer. A cancelled screen is expected to answer CANCEL at once. The
 * second test leaves out the SMS permission and expects a PermissionError and a permission request
 * instead of the login screen.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.ui.AccountKitActivity;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone login and bind through Account Kit's screen and the game's server on this
 * machine.
 */
public class PhoneLoginTest extends GameTest {

    /** The phone-login screen that the game's call started answers. */
    private void answer(int resultCode, Intent data) {
        // Takes the latest screen started for a result. With none started, Robolectric gives null
        // and .intent throws, so a call that skipped the screen fails here.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AccountKitActivity.class.getName(), screen.getComponent().getClassName());
        // receiveResult delivers the answer with the request code the screen was started with, so
        // it reaches the activity's own result handling.
        shadowOf(activity).receiveResult(screen, resultCode, data);
    }

    @Test
    public void loginAndBindSendTheCodeToTheGamesServerAndAnswerItsToken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);
        launch();
        server.enqueue(new MockResponse().setBody("{\"result\":true,\"token\":\"t5\"}"));
        call("TelLogin", "g1");
        answer(Activity.RESULT_OK, new Intent().putExtra(AccountKitActivity.EXTRA_CODE, "c1"));
        // The answer waits on the mock server's reply, so it is polled for, while the cancel below
        // is checked at once.
        waitFor(() -> heard("TelLogin").size() == 1);
        String check = request("/api/LoginCheck").getBody().readUtf8();
        // The check body must carry all three: the screen's code c1, the game code g1 from the
        // call, and lang=en.
        assertTrue(check, check.contains("code=c1") && check.contains("gameCode=g1") && check.contains("lang=en"));
        call("TelLogin", "g1");
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("t5", "CANCEL"), heard("TelLogin"));

        server.enqueue(new MockResponse().setBody("{\"result\":true,\"token\":\"t6\"}"));
        // The argument is expected as game code, a comma, then the token to bind: t1 must come
        // back as token=t1 in the bind request.
        call("TelLoginBind", "g1,t1");
        answer(Activity.RESULT_OK, new Intent().putExtra(AccountKitActivity.EXTRA_CODE, "c2"));
        waitFor(() -> heard("TelLoginBind").size() == 1);
        assertEquals(Collections.singletonList("t6"), heard("TelLoginBind"));
        String bind = request("/api/AccountKitBind").getBody().readUtf8();
        assertTrue(bind, bind.contains("code=c2") && bind.contains("token=t1") && bind.contains("lang=en"));
    }

    @Test
    public void missingPermissionIsReportedInsteadOfLoggingIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        launch();
        call("TelLogin", "g1");
        assertEquals(Collections.singletonList("SMS"), heard("PermissionError"));
        // the only screen started asks for the SMS permission
        assertEquals(Scratch_Android_4.MY_RECEIVE_SMS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Null here means no other screen was started, so the login screen never opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
