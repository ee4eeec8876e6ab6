/*
 * Forwards a finished score submission to NativePlayGamesOnLeaderboardSubmitScoreDone as the int
 * from result.a().g() and the value of result.c().a(). Unlike the load callbacks it maps no codes,
 * so every code reaches native code unchanged.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

final class LeaderboardSubmitScoreCallback implements ResultCallback
{
	@Override
	public void onResult(Result result)
	{
		handleSubmitScoreResult((Leaderboards.SubmitScoreResult)result);
	}

	public void handleSubmitScoreResult(Leaderboards.SubmitScoreResult result)
	{
		JNIBridge.NativePlayGamesOnLeaderboardSubmitScoreDone(result.a().g(), result.c().a());
	}
};
