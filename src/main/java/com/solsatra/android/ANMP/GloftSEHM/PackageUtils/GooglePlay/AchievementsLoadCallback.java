/*
 * Sends a loaded achievement list to native code. On code 0 each achievement goes out through
 * NativePlayGamesOnAchievementLoaded, and then one NativePlayGamesOnAchievementsLoaded call closes
 * the list.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

final class AchievementsLoadCallback implements ResultCallback
{
	@Override
	public void onResult(Result result)
	{
		handleLoadAchievementsResult((Achievements.LoadAchievementsResult)result);
	}

	public void handleLoadAchievementsResult(Achievements.LoadAchievementsResult result)
	{
		int statusCode = result.a().g();
		switch (statusCode)
		{
		case 0:
			// Each achievement's ten values are passed in a fixed order, with the last two turned
			// into strings, so the native signature must follow the same order.
			for (Achievement ach : result.c())
			{
				JNIBridge.NativePlayGamesOnAchievementLoaded(
						ach.c(), 
						ach.k(), 
						ach.l(), 
						ach.h(), 
						ach.o(), 
						ach.b(), 
						ach.d(), 
						ach.e(), 
						ach.f().toString(), 
						ach.g().toString());
			}
			// The closing call comes after every row, so native code can treat it as the end of
			// the list. An empty list produces only this call, with 0.
			JNIBridge.NativePlayGamesOnAchievementsLoaded(statusCode);
		break;
		// These codes reach native code unchanged, and no rows are sent.
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
			JNIBridge.NativePlayGamesOnAchievementsLoaded(statusCode);
		break;
		default:
			// Any unlisted code is sent as 1, as the leaderboard and score loads do.
			JNIBridge.NativePlayGamesOnAchievementsLoaded(1);
		break;
		}
	}
};
