package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * Every method here is static and uses the helper set by SetHelper. Calling one before SetHelper
 * throws NullPointerException, and calling one before the helper's setup throws
 * IllegalStateException from getApiClient.
 */
public class GPAchievements {
	/** A reference to the GPClientHelper instance that can be used to get the API client */
	private static GPClientHelper clientHelper = null;

	/**
	 * Sets the helper used by every other method of this class.
	 * 
	 * @param helper A reference to the GPClientHelper instance that can be used to get the API client
	 */
	public static void SetHelper(GPClientHelper helper) {
        clientHelper = helper;
    }

	/**
	 * Increments an incremental achievement.
	 *
	 * @param achievementId the id of the incremental achievement to increment.
	 * @param numberOfSteps the number of steps you want to increment the achievement by.
	 * @param useCallback whether to wait for the result before notifying the native side.
	 */
	public static void IncrementAchievement(String achievementId, int numberOfSteps, boolean useCallback) 
	{
		// With a callback, the native side is told when the result arrives. Without one, it is
		// told at once with status 0 and action code 4, whatever the request's outcome.
		if(useCallback)
		{
			Games.g.b(clientHelper.getApiClient(),achievementId,numberOfSteps).a(new AchievementIncrementCallback());
		}
		else
		{
			Games.g.a(clientHelper.getApiClient(),achievementId,numberOfSteps);
			JNIBridge.NativePlayGamesOnAchievementActionDone(0, achievementId, 4);
		}
    }
	
	/**
	 * These are shared by all four batch methods and reset at the start of each batch call.
	 */
	static int pendingCount = 0;
	static boolean allSucceeded = true;
	
	/**
	 * achievementNumberOfSteps must be at least as long as achievementIds. A shorter array throws
	 * ArrayIndexOutOfBoundsException part way through, after earlier requests were already issued.
	 */
	public static void IncrementMultipleAchievements(String[] achievementIds, int[] achievementNumberOfSteps, boolean useCallback)
	{
		pendingCount = 0;
		allSucceeded = true;
		
		int count = achievementIds.length;
		
		// One callback instance, given the batch size, is shared by every request in the batch.
		AchievementBatchIncrementCallback batchCallback = new AchievementBatchIncrementCallback(count);
		
		for(int i=0;i<count; i++)
		{
			if(useCallback)
			{
				Games.g.b(clientHelper.getApiClient(),achievementIds[i],achievementNumberOfSteps[i]).a(batchCallback);
			}
			else
			{
				Games.g.a(clientHelper.getApiClient(),achievementIds[i],achievementNumberOfSteps[i]);
			}
		}
		
		// Without callbacks the batch is reported as succeeded as soon as the requests are issued.
		if(!useCallback)
		{
			JNIBridge.NativePlayGamesOnAchievementMultipleActionsDone(true);
		}		
	}
	 
	/**
	 * Unlocks an achievement.
	 *
	 * @param achievementId the id of the achievement to unlock.
	 */
	public static void UnlockAchievement(String achievementId, boolean useCallback)
	{
		// This follows the same scheme as IncrementAchievement, with action code 1.
		if(useCallback)
		{		
			Games.g.d(clientHelper.getApiClient(),achievementId).a(new AchievementUnlockCallback());
		}
		else
		{
			Games.g.c(clientHelper.getApiClient(),achievementId);
			JNIBridge.NativePlayGamesOnAchievementActionDone(0, achievementId, 1);
		}
    }
	
	public static void UnlockMultipleAchievements(String[] achievementIds, boolean useCallback)
	{
		pendingCount = 0;
		allSucceeded = true;
		
		int count = achievementIds.length;		
		AchievementBatchUnlockCallback batchCallback = new AchievementBatchUnlockCallback(count);
		
		for(String achievementId : achievementIds)
		{
			if(useCallback)
			{
				Games.g.d(clientHelper.getApiClient(),achievementId).a(batchCallback);
			}
			else
			{
				Games.g.c(clientHelper.getApiClient(),achievementId);
			}
		}
		
		if(!useCallback)
		{
			JNIBridge.NativePlayGamesOnAchievementMultipleActionsDone(true);
		}	
	}

	/**
	 * Makes a standard achievement visible.
	 *
	 * @param achievementId the id of the standard achievement to reveal.
	 */
	public static void RevealAchievement(String achievementId, boolean useCallback)
	{
		// This follows the same scheme as IncrementAchievement, with action code 2.
		if(useCallback)
		{
			Games.g.b(clientHelper.getApiClient(),achievementId).a(new AchievementRevealCallback());
		}
		else
		{
			Games.g.a(clientHelper.getApiClient(),achievementId);
			JNIBridge.NativePlayGamesOnAchievementActionDone(0, achievementId, 2);
		}		
    }
	
	
	public static void RevealMultipleAchievements(String[] achievementIds, boolean useCallback)
	{
		pendingCount = 0;
		allSucceeded = true;
		
		int count = achievementIds.length;
		
		AchievementBatchRevealCallback batchCallback = new AchievementBatchRevealCallback(count);
		
		for(String achievementId : achievementIds)
		{
			if(useCallback)
			{
				Games.g.b(clientHelper.getApiClient(),achievementId).a(batchCallback);
			}
			else
			{
				Games.g.a(clientHelper.getApiClient(),achievementId);
			}
		}
		
		if(!useCallback)
		{
			JNIBridge.NativePlayGamesOnAchievementMultipleActionsDone(true);
		}	
	}

	/**
	 * Sets the number of steps for an incremental achievement.
	 *
	 * @param achievementId the id of the incremental achievement for which you want to set
	 *                      the number of steps.
	 * @param numberOfSteps the number of steps to set.
	 */
	public static void SetAchievementSteps(String achievementId, int numberOfSteps, boolean useCallback) 
	{
		// This follows the same scheme as IncrementAchievement, with action code 3.
		if(useCallback)
		{
			Games.g.d(clientHelper.getApiClient(),achievementId,numberOfSteps).a(new AchievementSetStepsCallback());
		}
		else
		{
			Games.g.c(clientHelper.getApiClient(), achievementId, numberOfSteps);
			JNIBridge.NativePlayGamesOnAchievementActionDone(0, achievementId, 3);
		}
				
    }
	
	public static void SetStepsOnMultipleAchievements(String[] achievementIds, int[] achievementNumberOfSteps, boolean useCallback)
	{
		pendingCount = 0;
		allSucceeded = true;
		
		int count = achievementIds.length;
		
		AchievementBatchSetStepsCallback batchCallback = new AchievementBatchSetStepsCallback(count);
		
		for(int i=0;i<count; i++)
		{
			if(useCallback)
			{
				Games.g.d(clientHelper.getApiClient(),achievementIds[i],achievementNumberOfSteps[i]).a(batchCallback);
			}
			else
			{
				Games.g.c(clientHelper.getApiClient(),achievementIds[i],achievementNumberOfSteps[i]);
			}
		}
		
		if(!useCallback)
		{
			JNIBridge.NativePlayGamesOnAchievementMultipleActionsDone(true);
		}
	}
	
	public static void ResetAchievement(String achievementId, String accessToken) 
	{
		URL url = null;
		HttpsURLConnection urlConnection = null;
	
		try {			
			url = new URL("https://www.googleapis.com/games/v1management/achievements/" + achievementId + "/reset");
			urlConnection = (HttpsURLConnection) url.openConnection();
			
			urlConnection.setRequestProperty ("Authorization", "OAuth " + URLEncoder.encode(accessToken,"UTF-8"));
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			
			// getInputStream sends the request and waits for the reply, as ResetLeaderboardScore does.
			new BufferedInputStream(urlConnection.getInputStream());
			
			JNIBridge.NativePlayGamesOnAchievementReset(achievementId,true);		
			
		} catch (Exception e) {
			// Any exception, including a failed URL open, token encoding or request (a 4xx or 5xx
			// status too), is reported as a failed reset.
			JNIBridge.NativePlayGamesOnAchievementReset(achievementId,false);
		}
		finally {
			urlConnection.disconnect();
		}
		
	}

	/**
	 * Shows a built-in user interface for displaying all achievements. When the UI is dismissed,
	 * OnActivityResult() is called with request code 9005.
	 */
	public static void ShowAchievements() {
		// Without an activity the screen cannot be started, so the native side gets false right
		// away.
		Activity activity = GooglePlayGamesPlugin.getActivityRef();
		
		if (activity != null) {
	        try {
	        	// 9005 must match the request code checked in OnActivityResult.
	        	activity.startActivityForResult(Games.g.a(clientHelper.getApiClient()), 9005);
	        } catch (Exception e) {
	        	// couldn't launch UI for any reason
	        	JNIBridge.NativePlayGamesOnAchievementDisplayScreen (false);
	        }
        } else {
        	JNIBridge.NativePlayGamesOnAchievementDisplayScreen(false);
        }
	}
	
	public static void LoadAchievements()
	{
		 Games.g.a(clientHelper.getApiClient(),false).a(new AchievementsLoadCallback());
	}
	
	static void onAchievementUpdated(Achievements.UpdateAchievementResult result, int action) {
    	int statusCode = result.a().g();
    	String achievementId = result.b();
        switch(statusCode)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
        case 3000:
        case 3001:
        case 3002:
        case 3003:
        	break;
        default:
        	String message = "onAchievementsUpdated: other error." + statusCode;
        	break;
        }
        
        // statusCode is forwarded unchanged whichever case matched; the switch does not alter what
        // is reported.
        JNIBridge.NativePlayGamesOnAchievementActionDone(statusCode, achievementId, action);
	}
	/**
	 * Handles the result of the achievements screen (request code 9005).
	 * 
	 * @param requestCode The request code received by onActivityResult.
	 * @param responseCode The result code received by onActivityResult.
	 * @param intent The Intent data received by onActivityResult.
	 * @return true if the request code was handled here.
	 */
	public static boolean OnActivityResult(int requestCode, int responseCode, Intent intent) {
		// The screen is reported closed whatever responseCode is. Returning true keeps other
		// handlers from acting on 9005.
		if (requestCode == 9005) {
			//set that coming from achievment screen
			JNIBridge.NativePlayGamesOnAchievementDisplayScreen (true);
			
			// reconnect required
			if(responseCode == 10001)
				JNIBridge.NativePlayGamesOnSignStateChanged(false);
			
			return true;
		}
		return false;
	}
	
	
}
