/*
 * Reports the player's own leaderboard score to native code in one NativePlayGamesOnScoreLoaded
 * call. Zeros and nulls stand in for the score when there is none or the load failed.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class PlayerScoreLoadCallback implements ResultCallback
{
	@Override
	public void onResult(Result result)
	{
		handleLoadPlayerScoreResult((Leaderboards.LoadPlayerScoreResult)result);
	}

	public void handleLoadPlayerScoreResult(Leaderboards.LoadPlayerScoreResult result)
	{
		int statusCode = result.a().g();
		switch (statusCode)
		{
		case 0:
			{
				LeaderboardScore score = result.c();
				// Code 0 with no score still reports 0 with empty fields. The list loads, by
				// contrast, turn a missing leaderboard into 1.
				if (score != null)
				{
					JNIBridge.NativePlayGamesOnScoreLoaded(
							statusCode, 
							score.b(), 
							score.e(), 
							score.f(), 
							score.c(), 
							score.d(), 
							score.g(), 
							score.h().toString(),
							score.i().toString());
				}
				else
				{
					JNIBridge.NativePlayGamesOnScoreLoaded(statusCode, 0, 0, 0, null, null, null, null, null);
				}
			}
		break;
		case 1:
		case 2:
		case 3:
		// This list has 5 where the list loads have 4, so here code 5 passes through and code 4 is
		// reported as 1.
		case 5:
		case 7:
			JNIBridge.NativePlayGamesOnScoreLoaded(statusCode, 0, 0, 0, null, null, null, null, null);
		break;
		default:
			JNIBridge.NativePlayGamesOnScoreLoaded(1, 0, 0, 0, null, null, null, null, null);
		break;
		}
	}
};
