/*
 * Turns a loaded page of leaderboard scores into native calls. On code 0 each row is sent through
 * NativePlayGamesOnLeaderboardRowLoaded, and then one NativePlayGamesOnLeaderboardLoaded call
 * carries the leaderboard itself. The score buffer is stored in GPLeaderboards.scoreBuffers so it
 * stays reachable after this call returns. Error codes skip the rows and go straight to the
 * leaderboard call.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class PlayerCenteredScoresLoadCallback implements ResultCallback
{
	@Override
	public void onResult(Result result)
	{
		handleLoadScoresResult((Leaderboards.LoadScoresResult)result);
	}

	public void handleLoadScoresResult(Leaderboards.LoadScoresResult result)
	{
		int statusCode = result.a().g();
        switch(statusCode)
        {
        case 0:
        	
        	LeaderboardScoreBuffer scores = result.d();
        	// The buffer is kept in slot 1 after this returns. Slot 0 belongs to
        	// TopScoresLoadCallback.
        	GPLeaderboards.scoreBuffers[1] = scores;
			
			for (LeaderboardScore score : scores)
			{
				if (score != null)
				{
					JNIBridge.NativePlayGamesOnLeaderboardRowLoaded(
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
					// A null row is still sent, as zeros and nulls, so native code receives one
					// row for each buffer entry.
					JNIBridge.NativePlayGamesOnLeaderboardRowLoaded(0, 0, 0, null, null, null, null, null);
				}
			}
        	
			Leaderboard leaderboard = result.c();
			// Code 0 with no leaderboard is reported as 1, even though the rows have already gone
			// out.
			if (leaderboard != null)
			{
				JNIBridge.NativePlayGamesOnLeaderboardLoaded(
						statusCode, 
						leaderboard.e(), 
						leaderboard.b(), 
						leaderboard.c(), 
						leaderboard.d().toString());
			}
			else
			{
				JNIBridge.NativePlayGamesOnLeaderboardLoaded(1, 0, null, null, null);
			}
        	
        break;
        case 1:
		case 2:
		case 3:
        case 4:
        case 7:
			// Codes 1, 2, 3, 4 and 7 pass through unchanged, and scoreBuffers[1] keeps its old
			// contents.
			JNIBridge.NativePlayGamesOnLeaderboardLoaded(statusCode, 0, null, null, null);
        break;
		default:
			// Any other code, for example 5, is reported as 1.
			JNIBridge.NativePlayGamesOnLeaderboardLoaded(1, 0, null, null, null);
		break;
        }
	}
};
