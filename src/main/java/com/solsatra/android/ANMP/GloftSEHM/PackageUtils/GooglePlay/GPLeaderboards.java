package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * Every method here is static and needs SetHelper and the helper's setup to have been called
 * first.
 */
public class GPLeaderboards {
	
	private static GPClientHelper clientHelper = null;
	
	public static void SetHelper(GPClientHelper helper){clientHelper = helper;}
	
	static LeaderboardScoreBuffer [] scoreBuffers;
	static{
		// There are two slots, selected by sbListener in LoadMoreScores. An index outside 0..1
		// throws ArrayIndexOutOfBoundsException.
		scoreBuffers = new LeaderboardScoreBuffer[2];
	}
	
	/**
	 * Displays the specified leaderboard, or the general leaderboards screen.
	 *
	 * @param leaderboardId the id of the leaderboard to open, or {@code null} for the general leaderboards screen.
	 */
	public static void ShowLeaderboars(String leaderboardId, int timeSpan, int collection) {
		Activity activity = GooglePlayGamesPlugin.getActivityRef();
		if (activity != null) {
	        try {
	        	
	        	// A null id opens the general screen. Both screens use 9006, which
	        	// OnActivityResult matches.
	        	if (leaderboardId != null) {
					activity.startActivityForResult(Games.j.a(clientHelper.getApiClient(), leaderboardId, timeSpan, collection), 9006);
				}
				else {
					activity.startActivityForResult(Games.j.a(clientHelper.getApiClient()), 9006);
				}
	        }
	        catch (Exception e) {
	        	// couldn't launch UI for any reason
				JNIBridge.NativePlayGamesOnLeaderboardsDisplayScreen (false);
	        }
        }
		else {
			JNIBridge.NativePlayGamesOnLeaderboardsDisplayScreen (false);
		}
		
	}
	
	/**
	 * Submits a score to the specified leaderboard.
	 *
	 * @param leaderboardId the ID of the leaderboard to submit the score to.
	 * @param scoreValue the new score being submitted.
	 */
	public static  void SubmitScore(String leaderboardId, long scoreValue, boolean useCallback) {
		
		// Without a callback, status 0 is reported at once, whatever the submission's outcome.
		if(useCallback)
		{
			Games.j.b(clientHelper.getApiClient(),leaderboardId,scoreValue).a(new LeaderboardSubmitScoreCallback());
		}
		else
		{
			Games.j.a(clientHelper.getApiClient(),leaderboardId,scoreValue);
			JNIBridge.NativePlayGamesOnLeaderboardSubmitScoreDone(0, leaderboardId);
		}
	}
	
	/**
	 * Get the player's current score from the specified leaderboard.
	 * 
	 * @param leaderboardId the ID of the leaderboard to get the score from.
	 * @param timeSpan specifies which set of high scores to get.
	 * @param collection specifies which leaderboard collection to get.
	 */
	public static void LoadCurrentPlayerScore(String leaderboardId, int timeSpan, int collection)
	{		
		Games.j.b(clientHelper.getApiClient(), leaderboardId, timeSpan, collection).a(new PlayerScoreLoadCallback());
	}
	
	/**
	 * Loads a requested count of scores centered around the player's score.
	 * 
	 * @param leaderboardId the ID of the leaderboard to get the score from.
	 * @param timeSpan Specifies which set of high scores to get
	 * @param collection Specifies which leaderboard collection to get
	 * @param maxResults Specifies the maximum number of scores to load
	 * @param forceReload Set to true to reload the scores from the server
	 */
	public static void LoadPlayerCenteredScores(String leaderboardId, int timeSpan, int collection, int maxResults,
			boolean forceReload)
	{
		Games.j.b(clientHelper.getApiClient(), leaderboardId, timeSpan, collection, maxResults, forceReload)
				.a(new PlayerCenteredScoresLoadCallback());
	}
	
	/**
	 * Loads a page of top scores for a particular leaderboard.
	 *
	 * @param leaderboardId the ID of the leaderboard to get the score from.
	 * @param timeSpan Specifies which set of high scores to get
	 * @param collection Specifies which leaderboard collection to get
	 * @param maxResults Specifies the maximum results in a page
	 * @param forceReload Set to true to reload the scores from the server
	 */
	public static void LoadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults,
			boolean forceReload)
	{
		Games.j.a(clientHelper.getApiClient(), leaderboardId, timeSpan, collection, maxResults, forceReload)
				.a(new TopScoresLoadCallback());
	}
	
	/**
	 * Loads more scores into one of the two stored score buffers.
	 */
	public static void LoadMoreScores(String leaderboardId, int sbListener, int direction, int maxResults) 
	{
		//sbListener selects one of the two score buffers
		
		Games.j.a(clientHelper.getApiClient(),scoreBuffers[sbListener],maxResults,direction)
				.a(new LeaderboardScoresCallback(sbListener));
	}
	
	
	public static void ResetLeaderboardScore(String leaderboardId, String accessToken) 
	{
		URL url = null;
		HttpsURLConnection urlConnection = null;
	
		try {			
			url = new URL("https://www.googleapis.com/games/v1management/leaderboards/" + leaderboardId + "/reset");
			urlConnection = (HttpsURLConnection) url.openConnection();
			
			// The token is URL-encoded before it goes into the header.
			urlConnection.setRequestProperty ("Authorization", "OAuth " + URLEncoder.encode(accessToken,"UTF-8"));
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			
	        // getInputStream sends the request and waits for the reply. A 4xx or 5xx status throws
	        // IOException, which is then reported as a failed reset.
	        new BufferedInputStream(urlConnection.getInputStream());
			
			JNIBridge.NativePlayGamesOnLeaderboardScoreReset(leaderboardId,true);		
			
		} catch (Exception e) {
			JNIBridge.NativePlayGamesOnLeaderboardScoreReset(leaderboardId,false);
		}
		finally {
			urlConnection.disconnect();
		}
		
	}
	
	/**
	 * Handles the result of the leaderboards screen (request code 9006).
	 * 
	 * @param requestCode The request code received by onActivityResult.
	 * @param responseCode The result code received by onActivityResult.
	 * @param intent The Intent data received by onActivityResult.
	 * @return true if the request code was handled here.
	 */
	public static boolean OnActivityResult(int requestCode, int responseCode, Intent intent) {
		// The screen is reported closed whatever responseCode is. Returning true keeps other
		// handlers from acting on 9006.
		if (requestCode == 9006) {
			//set that coming from Leaderboeards screen
			JNIBridge.NativePlayGamesOnLeaderboardsDisplayScreen (true);
			
			// reconnect required
			if(responseCode == 10001)
				JNIBridge.NativePlayGamesOnSignStateChanged(false);
			
			return true;
		}
		return false;
	}

}
