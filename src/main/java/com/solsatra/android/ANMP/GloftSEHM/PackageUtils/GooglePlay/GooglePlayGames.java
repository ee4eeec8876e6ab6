/*
 * Creates one GPClientHelper, shares it with the profile, achievement and leaderboard classes, and
 * passes lifecycle and sign-in calls through to it. Initialize must run first. Until then, Start,
 * Connect and Disconnect report false to native code, IsLoggedIn returns false, and Stop does
 * nothing.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.games.Games;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GooglePlayGames
{
	/**
	 * Package-private, and replaced by each Initialize call.
	 */
	static GPClientHelper helper = null;
	private static boolean initialized = false;
	
	public static void OnResume()
	{
		GPPlusOne.OnResume();
	}
	
	public static boolean OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (helper == null)
			return false;
		
		boolean handled = false;
		
		// Each || stops at the first handler that returns true, so a request code claimed by the
		// helper never reaches the achievement, leaderboard, profile or +1 handlers.
		handled = handled || helper.handleActivityResult(requestCode, resultCode, data);
		handled = handled || GPAchievements.OnActivityResult(requestCode, resultCode, data);
		handled = handled || GPLeaderboards.OnActivityResult(requestCode, resultCode, data);
		handled = handled || GPProfile.OnActivityResult(requestCode, resultCode, data);
		handled = handled || GPPlusOne.OnActivityResult(requestCode, resultCode, data);
		
		return handled;
	}
	
	/**
	 * Sets up the shared helper and hands it to the profile, achievement and leaderboard classes.
	 * Flag CLIENT_PLUS in clients turns on the games option, so clients = 3 sets it and clients = 1
	 * does not.
	 */
	public static void Initialize(int clients)
	{
		// The activity and view are read from the plugin at this moment. Start reads fresh
		// references again.
		helper = new GPClientHelper(GooglePlayGamesPlugin.getActivityRef(), GooglePlayGamesPlugin.getViewRef());
		
		Games.GamesOptions.Builder builder = Games.GamesOptions.builder();
        if ((clients & GPClientHelper.CLIENT_PLUS) != 0)
        	builder.b(true);
        helper.setGamesOptions(builder.a());
		
		helper.setup(clients);
		
		GPProfile.SetHelper(helper);
		GPAchievements.SetHelper(helper);
		GPLeaderboards.SetHelper(helper);
		
		// Set last, so initialized becomes true only after the helper is built and handed to all
		// three classes.
		initialized = true;
	}
	
	public static void Start()
	{
		if (initialized == true)
			helper.onStart(GooglePlayGamesPlugin.getActivityRef(), GooglePlayGamesPlugin.getViewRef());
		else
			JNIBridge.NativePlayGamesOnSignStateChanged(false);
	}
	
	public static void Stop()
	{
		if (initialized == true)
			helper.onStop();
	}
	
	public static void Connect()
	{
		if (initialized == true)
			helper.signIn();
		else
			JNIBridge.NativePlayGamesOnConnectFinished(false);
	}
	
	public static void Disconnect()
	{
		if (initialized == true)
			helper.signOut();
		else
			JNIBridge.NativePlayGamesOnDisconnectFinished(false);
	}
	
	public static boolean IsLoggedIn()
	{
		// Before Initialize this returns false without touching helper, which is still null.
		return initialized == true ? helper.isConnected() : false;
	}
	
	public static void GetAccessToken()
	{
		AccessTokenTask task = new AccessTokenTask();
		
		try
		{
			// Each call creates a new single-thread executor, so the task runs off the calling
			// thread. shutdown lets the submitted task finish and then ends that thread.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.submit(task);
			executor.shutdown();
		}
		catch (Exception e)
		{
			// Only failures while creating the executor or submitting the task land here.
			JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
		}
	}
}
