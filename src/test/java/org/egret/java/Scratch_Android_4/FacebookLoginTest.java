/*
 * Exercises the Facebook interfaces against MockWebServer. logIn queues the Graph profile and the
 * game server's reply, calls the interface, and answers the login screen with a token. The login
 * test maps two server replies, a cancelled login and a failed profile request to t9, LOCK, CANCEL
 * and ERROR. The bind test maps error code 6 to ALREADYBIND. The fan test shows that the first fan
 * call only logs in, and that later calls answer isFan or notFan from the likes list.
 */
package org.egret.java.Scratch_Android_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

/**
 * Facebook login, bind and fan check, with the game's server and the Graph API
 * on this machine.
 */
public class FacebookLoginTest extends GameTest {

    /** The game calls the interface, and the login screen answers with a token. */
    private void logIn(String name, String message, String serverReply) {
        // Replies are queued in the order the app asks, profile first and then the game server's
        // check, because the queue dispatcher answers strictly in order.
        server.enqueue(new MockResponse().setBody("{\"id\":\"u1\",\"name\":\"Player\"}"));
        server.enqueue(new MockResponse().setBody(serverReply));
        call(name, message);
        // The login is started for a result, so the test takes that intent and answers it the way
        // the login screen would.
        Intent loginScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), loginScreen.getComponent().getClassName());
        shadowOf(activity).receiveResult(loginScreen, Activity.RESULT_OK,
                new Intent().putExtra(FacebookActivity.EXTRA_TOKEN, "fb-token"));
    }

    @Test
    public void loginAndBindSendTheUserToTheGamesServerAndAnswerItsReply() throws Exception {
        launch();
        logIn("CallFBLogin", "g1", "{\"result\":true,\"token\":\"t9\"}");
        waitFor(() -> heard("FinishFBLogin").size() == 1);
        // The profile request asks for id, name and link, comma-separated and URL-encoded, along
        // with the token from the login result.
        assertEquals("/graph/me?fields=id%2Cname%2Clink&access_token=fb-token", request("/graph/me").getPath());
        String check = request("/api/FBLoginCheck").getBody().readUtf8();
        // The login check carries the profile's uid, the game code from the message and an APIKEY
        // field.
        assertTrue(check, check.contains("uid=u1") && check.contains("gameCode=g1") && check.contains("APIKEY="));
        // A false result with errorCode 7 gives the second answer, LOCK.
        logIn("CallFBLogin", "g1", "{\"result\":false,\"token\":\"\",\"errorCode\":7}");
        waitFor(() -> heard("FinishFBLogin").size() == 2);
        // A cancelled login is answered with no server reply queued, and it gives CANCEL.
        call("CallFBLogin", "g1");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // the profile request fails
        server.enqueue(new MockResponse().setResponseCode(500));
        // This is answered by hand, because logIn would queue a successful profile ahead of the
        // 500.
        call("CallFBLogin", "g1");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra(FacebookActivity.EXTRA_TOKEN, "fb-token"));
        // Waits for all four answers, since they arrive asynchronously.
        waitFor(() -> heard("FinishFBLogin").size() == 4);
        assertEquals(Arrays.asList("t9", "LOCK", "CANCEL", "ERROR"), heard("FinishFBLogin"));

        // The bind message carries the game code and the existing token, comma-separated, and the
        // token reaches /api/FBBind as token=t1.
        logIn("CallFBLoginBind", "g1,t1", "{\"result\":false,\"token\":\"\",\"errorCode\":6}");
        waitFor(() -> heard("FinishFBLoginBind").size() == 1);
        assertEquals(Collections.singletonList("ALREADYBIND"), heard("FinishFBLoginBind"));
        assertTrue(request("/api/FBBind").getBody().readUtf8().contains("token=t1"));
    }

    @Test
    public void fanCheckLogsInFirstThenLooksForTheFanPageAmongTheLikes() throws Exception {
        launch();
        logIn("CallFBFan", "open", "{\"result\":true,\"token\":\"t9\"}");
        waitFor(() -> heard("FinishFBLogin").size() == 1);
        // The first fan call answers only on FinishFBLogin.
        assertEquals(Collections.emptyList(), heard("FinishFBFan"));

        // The first likes list contains the id the check looks for and the second does not, which
        // gives isFan and then notFan.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":\"1\"},{\"id\":\"685760098259848\"}]}"));
        call("CallFBFan", "open");
        waitFor(() -> heard("FinishFBFan").size() == 1);
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":\"1\"}]}"));
        call("CallFBFan", "open");
        waitFor(() -> heard("FinishFBFan").size() == 2);
        assertEquals(Arrays.asList("isFan", "notFan"), heard("FinishFBFan"));
        RecordedRequest likes = request("/graph/u1/Likes");
        // Likes are read for the uid from the profile with the login's token, and the capital L is
        // part of the path.
        assertEquals("/graph/u1/Likes?access_token=fb-token", likes.getPath());
    }
}
