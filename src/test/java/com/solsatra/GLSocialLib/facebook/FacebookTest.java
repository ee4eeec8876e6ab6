/*
 * Robolectric tests for the static Facebook wrapper methods imported from
 * FacebookAndroidGLSocialLib, judged by the lines the engine receives through EngineOutput, each
 * prefixed "engine: ". Every test begins signed out after a fresh Init, with capture running from
 * before the activity is built. Screens the wrapper starts for a result are ended by finish, with
 * a chosen result code and a declined-permission list. Asynchronous Graph work is awaited by next,
 * which idles the main looper until a new nativeOnFB line appears; assertGraph then checks that
 * line's JSON key by key.
 */
package com.solsatra.GLSocialLib.facebook;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_FIRST_USER;
import static android.app.Activity.RESULT_OK;
import static com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.share.widget.LikeView;
import com.solsatra.android.ANMP.GloftSEHM.EngineOutput;
import com.solsatra.android.ANMP.GloftSEHM.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Capture starts before the activity is built, so output from setup, Logout and Init is
        // all recorded; initTellsTheEngine depends on that.
        EngineOutput.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out before Init makes every test start signed out, whatever the static wrapper
        // kept from an earlier test.
        Logout();
        Init();
    }

    /** The engine's last line, without "engine: ". */
    private static String last() {
        // Walks back from the end of the output; substring(8) drops the eight characters of
        // "engine: ". Returns null when the engine printed nothing.
        String[] lines = EngineOutput.text().split("\n");
        for (int i = lines.length - 1; i >= 0; i--)
            if (lines[i].startsWith("engine: "))
                return lines[i].substring(8).trim();
        return null;
    }

    /** Ends the screen last started, as the user would, and gives back what it showed. */
    private String finish(int requestCode, int result, String... declined) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the next activity started for a result from Robolectric's record; its request code
        // must match the expected one, e.g. LOGIN_REQUEST_CODE for a login.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The reply carries a "declined" list, which is how
        // permissionsAreGrantedDeclinedOrNotAsked gets user_friends marked as declined.
        shadow.receiveResult(started.intent, result, new Intent().putStringArrayListExtra("declined", new ArrayList<>(Arrays.asList(declined))));
        // Runs the callbacks posted to the main thread, so the engine line the result causes
        // exists before the caller reads it.
        ShadowLooper.idleMainLooper();
        // The started intent's "text" extra describes the screen, e.g. "Log in to read:
        // user_friends".
        return started.intent.getStringExtra("text");
    }

    private String login(String permissions, boolean publish, int result, String... declined) {
        Login(permissions, publish);
        finish(LOGIN_REQUEST_CODE, result, declined);
        return last();
    }

    /** Runs call, then waits for the engine's next Facebook callback. */
    private static String next(Runnable call) {
        // Only output after this offset counts, so a line from an earlier call cannot satisfy the
        // wait.
        int seen = EngineOutput.text().length();
        call.run();
        // Polls for up to 5000 ms, idling the main looper and sleeping 5 ms each round, because
        // the callback can arrive after call has returned.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            String text = EngineOutput.text().substring(seen);
            int at = text.indexOf("engine: nativeOnFB");
            if (at >= 0)
                return text.substring(at + 8, text.indexOf('\n', at)).trim();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("the engine heard nothing");
        return null;
    }

    /** The engine gets exactly what the stand-in Graph received: the key and value pairs given. */
    private static void assertGraph(Runnable call, String... pairs) {
        String line = next(call);
        // Any other callback, such as nativeOnFBFailWithError, fails here with the whole line as
        // the message.
        assertTrue(line, line.startsWith("nativeOnFBDataLoad("));
        try {
            // 19 is the length of "nativeOnFBDataLoad("; dropping it and the closing parenthesis
            // leaves the JSON object.
            JSONObject json = new JSONObject(line.substring(19, line.length() - 1));
            // The key count must equal half the pairs, so extra keys fail too: six strings mean
            // exactly three keys.
            assertEquals(line, pairs.length / 2, json.length());
            for (int i = 0; i < pairs.length; i += 2)
                assertEquals(line, pairs[i + 1], json.getString(pairs[i]));
        } catch (org.json.JSONException e) {
            throw new AssertionError(line, e);
        }
    }

    private RelativeLayout root() {
        return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void initTellsTheEngine() {
        String text = EngineOutput.text();
        // The "deffered" spelling has to stay as it is, because the check is an exact substring of
        // the engine's output.
        assertTrue(text.contains("engine: nativeOnFBDataLoad(Registered for deffered app link)\n"));
        // endsWith makes Init Finished the very last engine line since capture began.
        assertTrue(text.endsWith("engine: nativeOnFBDataLoad(Init Finished)\n"));
    }

    @Test
    public void loginCompletesOrCancelsThenLogsOut() {
        assertEquals("nativeOnFBDialogDidNotComplete()", login("email", false, RESULT_CANCELED));
        assertFalse(IsLoggedIn());
        assertEquals("nativeOnFBDialogDidComplete()", login("email", false, RESULT_OK));
        assertTrue(IsLoggedIn());
        String uid = GetUid(), token = GetAccessToken();
        assertFalse(uid.isEmpty() || token.isEmpty());
        assertEquals("nativeOnFBDataLoad(" + activity.getPackageName() + ")", next(() -> RequestAppId()));

        // Cancelling the publish login keeps the read session: the token is unchanged and
        // publish_actions stays 2, never asked. Completing it keeps the uid but issues a new
        // token, with publish_actions at 1.
        assertEquals("nativeOnFBDialogDidNotComplete()", login("publish_actions", true, RESULT_CANCELED));
        assertEquals(token, GetAccessToken());
        assertEquals(2, HasPermissionInternal("publish_actions"));
        assertEquals("nativeOnFBDialogDidComplete()", login("publish_actions", true, RESULT_OK));
        assertEquals(uid, GetUid());
        assertNotEquals(token, GetAccessToken());
        assertEquals(1, HasPermissionInternal("publish_actions"));

        Logout();
        assertFalse(IsLoggedIn());
        assertEquals("", GetUid());
        assertEquals("", GetAccessToken());
        // After Logout the getters give empty strings and requests fail with the invalid-token
        // error.
        assertEquals("nativeOnFBFailWithError(FacebookAndroidGLSocialLib: Access token invalid)", next(() -> RequestAppId()));
    }

    @Test
    public void graphReadsGiveTheEngineTheirJson() {
        // While signed out, RequestName fails with a different text from the app requests below,
        // which report an invalid token.
        assertEquals("nativeOnFBFailWithError(FacebookAndroidGLSocialLib: No access token: the user is not signed in)", next(() -> RequestName()));
        for (Runnable needsToken : new Runnable[] { () -> RequestAppDetails(), () -> RequestAppScores("") })
            assertEquals("nativeOnFBFailWithError(FacebookAndroidGLSocialLib: Access token invalid)", next(needsToken));
        login("user_friends", false, RESULT_OK);

        // The last argument of RequestFriendsData sets the picture size: 50 gives
        // height(50).width(50).
        String app = activity.getPackageName(), picture = "picture.type(square).height(50).width(50)";
        String friend = "id,name,first_name,last_name,gender," + picture + ",updated_time";
        assertGraph(() -> RequestName(), "method", "GET", "path", "me", "fields", "name,first_name,last_name");
        assertGraph(() -> RequestPicture("large"), "method", "GET", "path", "me", "fields", "picture.type(large)");
        assertGraph(() -> RequestCoverImage(), "method", "GET", "path", "me", "fields", "cover");
        assertGraph(() -> RequestLocale(), "method", "GET", "path", "me", "fields", "locale");
        assertGraph(() -> RequestFriendsIDs(25), "method", "GET", "path", "me/friends", "fields", "id", "limit", "25");
        // In the paged form, RequestFriendsData(5, 10, 50) sends offset 5 and limit 10; the ids
        // form below sends neither.
        assertGraph(() -> RequestFriendsData(5, 10, 50), "method", "GET", "path", "me/friends", "fields", friend, "offset", "5", "limit", "10");
        assertGraph(() -> RequestFriendsData("1,2", 50), "method", "GET", "path", "?ids=1,2", "fields", friend);
        assertGraph(() -> RequestFriendsName("1,2"), "method", "GET", "path", "?ids=1,2", "fields", "id,name");
        assertGraph(() -> RequestAppDetails(), "method", "GET", "path", app);
        // An empty id becomes "me" for friend scores but the package name for app scores.
        assertGraph(() -> RequestFriendScore(""), "method", "GET", "path", "me/scores");
        assertGraph(() -> RequestFriendScore("7"), "method", "GET", "path", "7/scores");
        assertGraph(() -> RequestAppScores(""), "method", "GET", "path", app + "/scores");
        assertGraph(() -> RequestAppScores("7"), "method", "GET", "path", "7/scores");
        assertGraph(() -> RequestFriendLikes("7"), "method", "GET", "path", "7/likes",
                "fields", "can_post,created_time,cover,description,id,link,name,talking_about_count,website,category");
        assertGraph(() -> RequestFriendAchievements(""), "method", "GET", "path", "me/achievements",
                "fields", "id,from,publish_time,application,likes,data,comments");
    }

    @Test
    public void graphWritesGiveTheEngineTheirJson() throws Exception {
        login("publish_actions", true, RESULT_OK);
        // Writes need the publish login above; the score reaches the Graph as the string "1000".
        assertGraph(() -> UpdateScore(1000), "method", "POST", "path", "me/scores", "score", "1000");
        assertGraph(() -> DeleteScore(), "method", "DELETE", "path", "me/scores");
        assertGraph(() -> PostToWallWithoutDialog("Hi", "http://l", "T", "http://p", "D", ""), "method", "POST", "path", "me/feed",
                "message", "Hi", "link", "http://l", "name", "T", "picture", "http://p", "description", "D", "caption", "by Solsatra");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 3 PNG arrives at the Graph as "picture 2x3", so the bytes are decoded into a
        // bitmap before posting.
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertGraph(() -> PostPhotoToWallWithoutDialog(png.toByteArray(), "C"), "method", "POST", "path", "me/photos",
                "picture", "picture 2x3", "message", "C");
        // Cleared so the log check below sees only what the undecodable bytes caused.
        ShadowLog.clear();
        // Three bytes that form no image: the post fails with an error and a "Bitmap is nil" log
        // instead of reaching the Graph.
        assertEquals("nativeOnFBFailWithError(FacebookAndroidGLSocialLib: The picture is missing: a photo post needs its image)",
                next(() -> PostPhotoToWallWithoutDialog(new byte[] { 1, 2, 3 }, "C")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("FacebookAndroidGLSocialLib: Bitmap is nil")));
        // The path joins namespace and action as "me/game:beat", and the object type "boss"
        // becomes the key for its URL.
        assertGraph(() -> PostOpenGraphAction("game", "beat", "http://boss", "boss"), "method", "POST", "path", "me/game:beat", "boss", "http://boss");

        File video = new File(activity.getCacheDir(), "clip.mp4");
        // Five zero bytes; the Graph gets the file under its own name, described as "file of 5
        // bytes".
        Files.write(video.toPath(), new byte[5]);
        assertGraph(() -> UploadVideo(video.getPath(), "T", "D", "", "{'value':'SELF'}"), "method", "POST", "path", "me/videos",
                "clip.mp4", "file of 5 bytes", "title", "T", "description", "D", "privacy", "{'value':'SELF'}");
        // The file and title checks fail before any Graph call, with messages that lack the
        // FacebookAndroidGLSocialLib prefix.
        assertEquals("nativeOnFBFailWithError(File does not exist!)", next(() -> UploadVideo(video.getPath() + "x", "T", "D", "", "")));
        assertEquals("nativeOnFBFailWithError(Title must be defined!)", next(() -> UploadVideo(video.getPath(), "", "D", "", "")));

        assertGraph(() -> RequestAddAchievement("http://a"), "method", "POST", "path", "me/achievements", "achievement", "http://a");
        assertGraph(() -> RequestDeleteAchievement("http://a"), "method", "DELETE", "path", "me/achievements", "achievement", "http://a");
    }

    @Test
    public void permissionsAreGrantedDeclinedOrNotAsked() {
        // With no session, HasPermission reports an error and HasPermissionInternal gives -1.
        assertEquals("nativeOnFBFailWithError(Active session null)", next(() -> HasPermission("email")));
        assertEquals(-1, HasPermissionInternal("email"));
        login("email,user_friends", false, RESULT_OK, "user_friends");
        // The internal codes are 1 for approved, 0 for declined and 2 for never asked.
        String[][] states = { { "email", "approved", "1" }, { "user_friends", "declined", "0" }, { "user_birthday", "not asked", "2" } };
        for (String[] state : states) {
            assertEquals("nativeOnFBDataLoad(" + state[1] + ")", next(() -> HasPermission(state[0])));
            assertEquals(Integer.parseInt(state[2]), HasPermissionInternal(state[0]));
        }

        // The second argument picks the screen, as the texts show: true opens a read login, false
        // a publish one. Each grant then reads 1, while email stays 1.
        RequestPermissions("user_friends", true);
        assertEquals("Log in to read: user_friends", finish(LOGIN_REQUEST_CODE, RESULT_OK));
        assertEquals(1, HasPermissionInternal("user_friends"));
        RequestPermissions("publish_actions", false);
        assertEquals("Log in to publish: publish_actions", finish(LOGIN_REQUEST_CODE, RESULT_OK));
        assertEquals(1, HasPermissionInternal("publish_actions"));
        assertEquals(1, HasPermissionInternal("email"));
    }

    @Test
    public void dialogsCompleteOrCancel() {
        // The second argument of PostToWall leaves the outcome mapping alone: OK completes and
        // cancel does not.
        assertTrue(CanPresentShareDialog());
        PostToWall("http://l", false);
        assertEquals("Share the link http://l", finish(SHARE_REQUEST_CODE, RESULT_OK));
        assertEquals("nativeOnFBDialogDidComplete()", last());
        PostToWall("http://l", true);
        finish(SHARE_REQUEST_CODE, RESULT_CANCELED);
        assertEquals("nativeOnFBDialogDidNotComplete()", last());

        SendGameRequest("1,2", "Join", "Play");
        assertEquals("Game request Play: Join, to 1,2", finish(REQUEST_REQUEST_CODE, RESULT_OK));
        assertEquals("nativeOnFBDialogDidComplete()", last());
        // An empty recipient list is shown as APP_NON_USERS.
        SendGameRequest("", "Join", "Play");
        assertEquals("Game request Play: Join, to APP_NON_USERS", finish(REQUEST_REQUEST_CODE, RESULT_CANCELED));
        assertEquals("nativeOnFBDialogDidNotComplete()", last());
    }

    @Test
    public void likeButtonShowsOnTheRootAndHides() {
        // The arguments are width, height, left and top in that order, as the layout-params check
        // shows; the like view ends up as the root's last child.
        ShowLikeButton("http://page", 100, 40, 10, 20);
        View like = root().getChildAt(root().getChildCount() - 1);
        assertTrue(like instanceof LikeView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) like.getLayoutParams();
        assertEquals(Arrays.asList(100, 40, 10, 20), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        assertTrue(IsLikeButtonVisible());
        HideLikeButton();
        // indexOfChild returning -1 means hiding removes the view from the root rather than only
        // making it invisible.
        assertEquals(-1, root().indexOfChild(like));
        assertFalse(IsLikeButtonVisible());
    }

    @Test
    public void showingTheLikeButtonAgainMovesIt() {
        ShowLikeButton("http://page", 100, 40, 10, 20);
        int children = root().getChildCount();
        // A second show reuses s_likeView: the child count stays the same and only the margins
        // change.
        ShowLikeButton("http://page", 100, 40, 30, 60);
        assertEquals(children, root().getChildCount());
        assertEquals(30, ((RelativeLayout.LayoutParams) s_likeView.getLayoutParams()).leftMargin);
        HideLikeButton();
    }

    @Test
    public void screenErrorsReachTheEngine() {
        // RESULT_FIRST_USER is 1, neither OK nor cancelled, so each screen reports an error that
        // names its own flow: login, share or game request.
        assertEquals("nativeOnFBFailWithError(Login error: com.facebook.FacebookException: The screen ended with result 1)",
                login("email", false, RESULT_FIRST_USER));
        assertFalse(IsLoggedIn());
        PostToWall("http://l", false);
        finish(SHARE_REQUEST_CODE, RESULT_FIRST_USER);
        assertTrue(last().startsWith("nativeOnFBFailWithError(Share error: "));
        SendGameRequest("", "Join", "Play");
        finish(REQUEST_REQUEST_CODE, RESULT_FIRST_USER);
        assertTrue(last().startsWith("nativeOnFBFailWithError(Game request error: "));
    }
}
