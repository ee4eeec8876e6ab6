/*
 * Passes the reply to one achievement increment to GPAchievements.onAchievementUpdated with tag 4,
 * the same tag the batch increment callback uses for its failures.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

final class AchievementIncrementCallback implements ResultCallback
{
	@Override
	public void onResult(Result result)
	{
		handleUpdateResult((Achievements.UpdateAchievementResult)result);
	}

	public void handleUpdateResult(Achievements.UpdateAchievementResult result)
	{
		GPAchievements.onAchievementUpdated(result, 4);
	}
};
