/*
 * Drives the Google Play games and Google+ plugin classes as the engine would, and checks the
 * callbacks it hears back as "engine: NativePlayGamesOn..." lines captured by EngineOutput. Each
 * test starts from a fresh MainActivity with the plugin statics cleared. Sign-in is done by
 * answering the account screen that sign-in starts for result; other screens are answered through
 * the activity's shadow, in the order they were started. Callbacks posted to the main thread show
 * up only after the main looper is idled, which heard() does before every read, and work done
 * elsewhere is polled for by awaitHeard.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.AccountActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.solsatra.android.ANMP.GloftSEHM.EngineOutput;
import com.solsatra.android.ANMP.GloftSEHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/** The engine's calls into Google Play games and Google+, through MainActivity and the plugin. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesTest {
    private ActivityController<MainActivity> controller;
    /**
     * Rebuilt before every test; screens started for result are taken from its shadow.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The classes keep their state in statics, which outlive one test.
        Field initialized = GooglePlayGames.class.getDeclaredField("initialized");
        // The flag is private, so it is reset through reflection.
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // Dropping the button and its flag lets GPPlusOne.Initialize build a new button for this
        // test's activity.
        GPPlusOne.plusOneButton = null;
        GPPlusOne.initialized = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Capture starts after setup, so every count below covers only calls the test itself
        // makes.
        EngineOutput.start();
    }

    private static String heard() {
        // Idling first lets posted callbacks print before the text is read.
        ShadowLooper.idleMainLooper();
        return EngineOutput.text();
    }

    /**
     * Each expected call is matched as a substring after the NativePlayGamesOn prefix, so giving
     * only the first arguments is enough.
     */
    private static void assertHeard(String... calls) {
        String text = heard();
        for (String call : calls)
            assertTrue(call + " in:\n" + text, text.contains("engine: NativePlayGamesOn" + call));
    }

    /** Waits for work done off the main thread. */
    private static void awaitHeard(String call) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds. The closing assertHeard then fails with
        // the whole captured text if the call never came.
        for (int i = 0; i < 100 && !heard().contains("engine: NativePlayGamesOn" + call); i++)
            Thread.sleep(50);
        assertHeard(call);
    }

    private static int count(String call) {
        // Quoting makes parentheses and commas literal, and limit -1 keeps trailing empty pieces,
        // so n matches give n+1 pieces: "xAyA" split on "A" gives 3 pieces, a count of 2.
        return heard().split(Pattern.quote("NativePlayGamesOn" + call), -1).length - 1;
    }

    private String signIn() {
        // Initialize(3) and then Start() begin sign-in, which opens the account screen answered
        // below. The method returns the account name the API client then reports.
        GooglePlayGames.Initialize(3);
        GooglePlayGames.Start();
        chooseAccount("player@example.org");
        return Games.getCurrentAccountName(GooglePlayGames.helper.apiClient);
    }

    /** The screen last started for a result, answered with resultCode; returns its request code. */
    private int answer(int resultCode) {
        // Takes the oldest screen not yet taken, so calls must follow the order in which the
        // screens were started.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, null);
        return started.requestCode;
    }

    /** Answers the account screen that sign-in opened, as the player does: account and OK, or Cancel for null. */
    private void chooseAccount(String account) {
        // Idling first makes sure sign-in has started the account screen before it is looked up.
        ShadowLooper.idleMainLooper();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        Activity screen = Robolectric.buildActivity(AccountActivity.class, started.intent).setup().get();
        if (account != null)
            ((EditText) screen.findViewById(android.R.id.edit)).setText(account);
        screen.findViewById(account != null ? android.R.id.button1 : android.R.id.button2).performClick();
        // The screen's own result code and intent are handed back, so MainActivity routes them as
        // it would a real result.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectsAndDisconnects() {
        // Connect before Initialize finishes with false.
        GooglePlayGames.Connect();
        assertHeard("ConnectFinished(false)");
        signIn();
        assertHeard("SignStateChanged(true)");
        assertTrue(GooglePlayGames.IsLoggedIn());
        GooglePlayGames.Disconnect();
        assertHeard("SignStateChanged(false)", "DisconnectFinished(true)");
        assertFalse(GooglePlayGames.IsLoggedIn());
        // After a Disconnect, Connect asks for an account again.
        GooglePlayGames.Connect();
        chooseAccount("player@example.org");
        assertHeard("ConnectFinished(true)");
        assertTrue(GooglePlayGames.IsLoggedIn());
    }

    @Test
    public void getsTheAccessTokenOnlyWhileSignedIn() throws Exception {
        signIn();
        GooglePlayGames.GetAccessToken();
        // The token is fetched away from the main thread, so it is polled for. Once disconnected,
        // the failure carries the client's not-connected exception text.
        awaitHeard("ReceivedAccessToken(true, ");
        GooglePlayGames.Disconnect();
        GooglePlayGames.GetAccessToken();
        awaitHeard("ReceivedAccessToken(false, Exception thrown: GoogleApiClient is not connected)");
    }

    @Test
    public void updatesLoadsAndShowsAchievements() {
        GooglePlayGames.Initialize(3);
        // Before sign-in, the unlock still reports back, with status 4.
        GPAchievements.UnlockAchievement("early", true);
        assertHeard("AchievementActionDone(4, early, 1)");
        signIn();
        GPAchievements.UnlockAchievement("won", true);
        GPAchievements.IncrementAchievement("runs", 3, false);
        GPAchievements.SetAchievementSteps("runs", 5, true);
        GPAchievements.RevealAchievement("secret", true);
        // The batch adds 2 to runs and 4 to laps, and reports done once.
        GPAchievements.IncrementMultipleAchievements(new String[] {"runs", "laps"}, new int[] {2, 4}, true);
        assertHeard("AchievementActionDone(0, won, 1)", "AchievementActionDone(0, runs, 4)",
                "AchievementActionDone(0, runs, 3)", "AchievementActionDone(0, secret, 2)");
        assertEquals(1, count("AchievementMultipleActionsDone(true)"));
        GPAchievements.UnlockMultipleAchievements(new String[] {"laps"}, false);
        GPAchievements.LoadAchievements();
        String text = heard();
        assertTrue(text.contains("AchievementLoaded(won, 0, 0, won, null, 0, 0, "));
        // runs loads with 7 steps: SetAchievementSteps put it at 5, replacing the earlier total of
        // 3, and the batch then added 2.
        assertTrue(text.contains("AchievementLoaded(runs, 1, 2, runs, null, 7, 0, "));
        assertTrue(text.contains("AchievementLoaded(secret, 0, 1, secret, null, 0, 0, "));
        assertTrue(text.contains("AchievementLoaded(laps, 1, 0, laps, null, 4, 0, "));
        // The closing AchievementsLoaded(0) must come after every per-achievement line.
        assertTrue(text.indexOf("AchievementsLoaded(0)") > text.lastIndexOf("AchievementLoaded("));
        // A load that fails with a status the code does not list (6, network failure) still ends.
        new AchievementsLoadCallback().onResult(new Achievements.LoadAchievementsResult() {
            public Status a() { return new Status(6); }
            public List<Achievement> c() { return Collections.emptyList(); }
        });
        assertHeard("AchievementsLoaded(1)");
        GPAchievements.ShowAchievements();
        // Showing achievements starts a screen with request code 9005, and answering it with OK
        // reports the screen as shown.
        assertEquals(9005, answer(Activity.RESULT_OK));
        assertHeard("AchievementDisplayScreen(true)");
    }

    @Test
    public void submitsLoadsAndShowsScores() {
        String me = signIn();
        GPLeaderboards.SubmitScore("laps", 120, true);
        // The lower 80 does not replace the 120, which every load below still returns.
        GPLeaderboards.SubmitScore("laps", 80, false);
        assertHeard("LeaderboardSubmitScoreDone(0, laps)");
        GPLeaderboards.LoadCurrentPlayerScore("laps", 2, 0);
        assertHeard("ScoreLoaded(0, 1, 120, ");
        GPLeaderboards.LoadTopScores("laps", 2, 0, 10, false);
        GPLeaderboards.LoadPlayerCenteredScores("laps", 2, 0, 10, false);
        String row = "LeaderboardRowLoaded(1, 120, ";
        // The top and player-centred loads each return the single player's row, so two rows in
        // all.
        assertEquals(2, count(row));
        assertTrue(heard().contains(", 1, 120, " + me + ", , )"));
        assertEquals(2, count("LeaderboardLoaded(0, 1, laps, laps, )"));
        // Loading more adds a third LeaderboardLoaded but no new rows.
        GPLeaderboards.LoadMoreScores("laps", 0, 0, 10);
        assertEquals(3, count("LeaderboardLoaded(0, 1, laps, laps, )"));
        assertEquals(2, count(row));
        GPLeaderboards.ShowLeaderboars("laps", 2, 0);
        // The leaderboard screen uses request code 9006.
        assertEquals(9006, answer(Activity.RESULT_OK));
        assertHeard("LeaderboardsDisplayScreen(true)");
    }

    @Test
    public void retrievesProfilesAndShares() {
        String me = signIn();
        GPProfile.RetrieveCurrentPlusProfile();
        GPProfile.RetrieveCurrentGamesProfile();
        GPProfile.RetrievePlusProfile(me);
        GPProfile.RetrieveGamesProfile(me);
        GPProfile.RetrievePlusFriends(null);
        GPProfile.RetrieveGamesFriends(false);
        // person and player are format templates whose %d takes the kind number reported: 1 and 3
        // are expected for persons, and 0 and 2 for players.
        String person = "PersonLoaded(%d, " + me + ", null, " + me + ", null, null, null, null, null, false, " + me + ", null, 0, 0, false, null)";
        String player = "PlayerLoaded(%d, " + me + ", , false, , false, " + me + ", ";
        assertHeard(String.format(person, 1), String.format(person, 3), "ProfileActionDone(0, 1, null)",
                "ProfileActionDone(0, 0, null)", "ProfileActionDone(0, 3, null)", "ProfileActionDone(0, 2, null)",
                "ProfileActionDone(0, 5, null)", "ProfileActionDone(0, 4, null)");
        assertTrue(heard().contains(String.format(player, 0)) && heard().contains(String.format(player, 2)));
        GPProfile.Share("", "Beat my score", "lap-1");
        // Peeking leaves the share screen queued, so answer() can still take it and return its
        // request code, 9007.
        Intent share = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("Beat my score", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(9007, answer(Activity.RESULT_OK));
        assertHeard("ProfileActionDone(0, 6, null)");
    }

    @Test
    public void showsClicksAndHidesThePlusOneButton() throws Exception {
        // A zero delay lets the state callback awaited below arrive without waiting.
        GPPlusOne.refreshDelayMs = 0;
        GPPlusOne.Initialize(true, "https://example.org/game");
        // The button is expected to be added to the first child of the content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        GPPlusOne.Show(0, 0, 10, 20);
        assertEquals(root, GPPlusOne.plusOneButton.getParent());
        awaitHeard("PlusButtonStateChanged(");
        // The click starts a screen for the URL given to Initialize, with request code 9008; no
        // PlusButtonClicked callback is expected.
        GPPlusOne.getPlusOneButtonView(GPPlusOne.plusOneButton).performClick();
        assertEquals("https://example.org/game", shadowOf(activity).peekNextStartedActivityForResult().intent.getDataString());
        assertEquals(9008, answer(Activity.RESULT_OK));
        assertFalse(heard().contains("PlusButtonClicked"));
        GPPlusOne.Hide();
        assertNull(GPPlusOne.plusOneButton.getParent());
        assertFalse(GPPlusOne.plusOneShown);
    }

    @Test
    public void aPlusOneShowsOnTheButtonAtTheNextResume() throws Exception {
        GPPlusOne.refreshDelayMs = 0;
        GPPlusOne.Initialize(true, "https://example.org/liked");
        GPPlusOne.Show(0, 0, 10, 20);
        awaitHeard("PlusButtonStateChanged(0)");
        GPPlusOne.getPlusOneButtonView(GPPlusOne.plusOneButton).performClick();
        // The result is delivered while paused, and state 1 is expected only after the following
        // resume.
        controller.pause();
        answer(Activity.RESULT_OK);
        controller.resume();
        awaitHeard("PlusButtonStateChanged(1)");
    }

    @Test
    public void aCancelledSignInCountsAndSignInResetsTheCount() {
        GooglePlayGames.Initialize(3);
        GPClientHelper helper = GooglePlayGames.helper;
        GooglePlayGames.Connect();
        // The failure carries a resolution intent, so the helper starts it for result under the
        // sign-in code 9001.
        ConnectionResult failure = new ConnectionResult(new Intent("resolve"));
        helper.onConnectionFailed(failure);
        // Cancelling the resolution raises the stored cancellation count to 1.
        assertEquals(9001, answer(Activity.RESULT_CANCELED));
        assertHeard("SignStateChanged(false)", "ConnectFinished(false)");
        assertFalse(GooglePlayGames.IsLoggedIn());
        assertEquals(1, helper.getCancellationCount());

        // A new helper reads the kept count: at the limit, failures are no longer resolved.
        GooglePlayGames.Initialize(3);
        helper = GooglePlayGames.helper;
        helper.maxCancellations = 1;
        // Capture restarts so only the output from the failure at the limit is checked.
        EngineOutput.start();
        helper.onConnectionFailed(failure);
        // At the limit no resolution screen is started, but sign-out is still reported.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertHeard("SignStateChanged(false)");

        // Connect resets the count to 0 and starts the resolution again. Answering it with OK
        // leads on to the account screen.
        GooglePlayGames.Connect();
        assertEquals(0, helper.getCancellationCount());
        assertEquals(9001, answer(Activity.RESULT_OK));
        chooseAccount("player@example.org");
        assertHeard("SignStateChanged(true)", "ConnectFinished(true)");
    }

    @Test
    public void aCancelledAccountScreenFailsTheSignInAndConnectAsksAgain() {
        GooglePlayGames.Initialize(3);
        GooglePlayGames.Connect();
        chooseAccount(null);
        assertHeard("SignStateChanged(false)", "ConnectFinished(false)");
        assertFalse(GooglePlayGames.IsLoggedIn());
        GooglePlayGames.Connect();
        // A new screen is waiting, so a cancelled account screen does not block the next attempt.
        assertNotNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void theAccountChosenOnTheScreenSignsIn() {
        GooglePlayGames.Initialize(3);
        GooglePlayGames.Connect();
        chooseAccount("ann@example.org");
        assertHeard("SignStateChanged(true)", "ConnectFinished(true)");
        GPProfile.RetrieveCurrentGamesProfile();
        assertHeard("PlayerLoaded(0, ann@example.org, ");
    }

    @Test
    public void friendsAreTheOtherAccountsThatPlayedHere() {
        GooglePlayGames.Initialize(3);
        for (String account : new String[] {"ann@example.org", "bob@example.org", "cy@example.org"}) {
            // Signing out clears the device's account, so the next Connect asks for one.
            GooglePlayGames.Disconnect();
            GooglePlayGames.Connect();
            chooseAccount(account);
        }
        // Capture restarts so only the friend lists are counted. The account chosen last is the
        // current player and is left out, so each list has two entries.
        EngineOutput.start();
        GPProfile.RetrievePlusFriends(null);
        GPProfile.RetrieveGamesFriends(false);
        String text = heard();
        for (String friend : new String[] {"ann@example.org", "bob@example.org"})
            assertTrue(text, text.contains("PersonLoaded(5, " + friend + ", ") && text.contains("PlayerLoaded(4, " + friend + ", "));
        assertEquals(2, count("PersonLoaded(5, "));
        assertEquals(2, count("PlayerLoaded(4, "));
    }

    @Test
    public void aBatchReportsEachFailureAndThenDoneOnce() {
        GooglePlayGames.Initialize(3);
        // Signed out, each id in the batch fails with status 4, and a single Done(false) follows
        // all the failures.
        GPAchievements.RevealMultipleAchievements(new String[] {"a", "b"}, true);
        assertHeard("AchievementMultipleActionsFailed(4, a, 2)", "AchievementMultipleActionsFailed(4, b, 2)");
        assertEquals(1, count("AchievementMultipleActionsDone(false)"));
        assertTrue(heard().indexOf("MultipleActionsDone") > heard().lastIndexOf("MultipleActionsFailed"));
    }

    @Test
    public void resetsSendTheirRequestAndReportARefusedOneAsFalse() throws Exception {
        // A proxy on this machine takes the requests and refuses them, so nothing leaves it.
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        // A free loopback port with a backlog of 5.
        ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Reads only the request line of each connection and answers 502. The thread ends when
        // closing the socket makes accept throw.
        new Thread(() -> {
            while (true) {
                try (Socket client = proxy.accept()) {
                    requests.add(new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
                    client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        ProxySelector original = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            // Every URI is routed through the local proxy, so HTTPS requests arrive as CONNECT
            // lines.
            @Override public List<Proxy> select(URI uri) { return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress())); }
            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) { }
        });
        try {
            GPAchievements.ResetAchievement("won", "token");
            GPLeaderboards.ResetLeaderboardScore("laps", "token");
        } finally {
            ProxySelector.setDefault(original);
            proxy.close();
        }
        // Each reset tried to tunnel to the API host on port 443, one CONNECT apiece.
        assertEquals(Collections.nCopies(2, "CONNECT www.googleapis.com:443 HTTP/1.1"), requests);
        // A refused request is reported as a reset that returned false.
        assertHeard("AchievementReset(won, false)", "LeaderboardScoreReset(laps, false)");
    }

    @Test
    public void signedOutScreensAndProfilesFail() {
        GooglePlayGames.Initialize(3);
        GPAchievements.ShowAchievements();
        GPLeaderboards.ShowLeaderboars(null, 2, 0);
        GPProfile.RetrieveCurrentPlusProfile();
        GPProfile.RetrieveCurrentGamesProfile();
        GPProfile.RetrievePlusProfile("someone");
        GPProfile.Share(null, "text", "link");
        assertHeard("AchievementDisplayScreen(false)", "LeaderboardsDisplayScreen(false)", "ProfileActionDone(1, 1, null)",
                "ProfileActionDone(1, 0, null)", "ProfileActionDone(4, 3, null)", "ProfileActionDone(1, 6, null)");
        // Signed out, none of these calls starts a screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void unknownPlayersAndLeaderboardsAnswerEmpty() {
        signIn();
        GPProfile.RetrieveGamesProfile("someone else");
        GPLeaderboards.LoadCurrentPlayerScore("never", 2, 0);
        GPLeaderboards.LoadTopScores("never", 2, 0, 10, false);
        // An unknown player fails with status 1. An unknown leaderboard gives an all-empty score
        // and status 1 with null names.
        assertHeard("ProfileActionDone(1, 2, null)", "ScoreLoaded(0, 0, 0, 0, null, null, null, null, null)",
                "LeaderboardLoaded(1, 0, null, null, null)");
        // The empty leaderboard produces no rows.
        assertFalse(heard().contains("LeaderboardRowLoaded"));
    }
}
