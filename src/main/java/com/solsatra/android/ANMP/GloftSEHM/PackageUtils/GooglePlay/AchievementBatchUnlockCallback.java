/*
 * Counts replies to a batch of achievement unlocks in the shared GPAchievements counters. Each
 * failing code (1, 2, 3, 4 or 7) is reported at once with tag 1, the tag AchievementUnlockCallback
 * also passes. The final Done call goes out when expectedCount replies are in.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

final class AchievementBatchUnlockCallback implements ResultCallback
{
	final int expectedCount;
	
	AchievementBatchUnlockCallback(int count)
	{
		expectedCount = count;
	}
	@Override
	public void onResult(Result result)
	{
		handleUpdateResult((Achievements.UpdateAchievementResult)result);
	}
	
	public void handleUpdateResult(Achievements.UpdateAchievementResult result)
	{
		GPAchievements.pendingCount++;
		
		int statusCode = result.a().g();
		switch (statusCode)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
				GPAchievements.allSucceeded = false;
				JNIBridge.NativePlayGamesOnAchievementMultipleActionsFailed(statusCode, result.b(), 1);
			break;
			default:
			break;
		}
		
		// allSucceeded is read only here, so a failure anywhere in the batch carries into this
		// single Done call.
		if (GPAchievements.pendingCount == expectedCount)
			JNIBridge.NativePlayGamesOnAchievementMultipleActionsDone(GPAchievements.allSucceeded);
		
	}
};
