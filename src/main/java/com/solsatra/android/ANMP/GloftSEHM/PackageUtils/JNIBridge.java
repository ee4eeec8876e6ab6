/*
 * Declares the native callbacks that the Play Games code calls to hand each asynchronous outcome
 * to the engine. Their bodies live in the native library, and no Java state is kept here. Ordering
 * comes from the callers: a leaderboard load, for example, sends every row first and the summary
 * last.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

/**
 * The engine's side of Google Play games and Google+: the GooglePlay classes report each outcome
 * to native code through these methods.
 */
public class JNIBridge
{
	/**
	 * Every method here is native, so calling one before the library that defines it is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public static native void NativePlayGamesOnSignStateChanged(boolean signedIn);
	public static native void NativePlayGamesOnConnectFinished(boolean success);
	public static native void NativePlayGamesOnDisconnectFinished(boolean success);
	public static native void NativePlayGamesOnReceivedAccessToken(boolean success, String tokenOrError);

	public static native void NativePlayGamesOnAchievementActionDone(int statusCode, String achievementId, int action);
	public static native void NativePlayGamesOnAchievementMultipleActionsDone(boolean allSucceeded);
	public static native void NativePlayGamesOnAchievementMultipleActionsFailed(int statusCode, String achievementId, int action);
	public static native void NativePlayGamesOnAchievementReset(String achievementId, boolean success);
	public static native void NativePlayGamesOnAchievementDisplayScreen(boolean shown);
	public static native void NativePlayGamesOnAchievementLoaded(String id, int type, int state, String name, String description,
			int currentSteps, int totalSteps, long lastUpdated, String unlockedImage, String revealedImage);
	public static native void NativePlayGamesOnAchievementsLoaded(int statusCode);

	public static native void NativePlayGamesOnLeaderboardsDisplayScreen(boolean shown);
	public static native void NativePlayGamesOnLeaderboardSubmitScoreDone(int statusCode, String leaderboardId);
	/**
	 * Called once per entry of a loaded score buffer, ahead of NativePlayGamesOnLeaderboardLoaded
	 * for that load. A null entry arrives as three zeros and five nulls, so the number of rows
	 * still equals the buffer's size.
	 */
	public static native void NativePlayGamesOnLeaderboardRowLoaded(long rank, long rawScore, long timestamp, String displayRank,
			String displayScore, String holderName, String holderIcon, String holderImage);
	/**
	 * Ends a leaderboard load. On a failure status, or when a successful load has no leaderboard,
	 * scoreOrder is 0 and the three strings are null; the missing-leaderboard case arrives with
	 * status 1 rather than 0.
	 */
	public static native void NativePlayGamesOnLeaderboardLoaded(int statusCode, int scoreOrder, String leaderboardId, String name, String icon);
	public static native void NativePlayGamesOnScoreLoaded(int statusCode, long rank, long rawScore, long timestamp, String displayRank,
			String displayScore, String holderName, String holderIcon, String holderImage);
	public static native void NativePlayGamesOnLeaderboardScoreReset(String leaderboardId, boolean success);

	public static native void NativePlayGamesOnPersonLoaded(int action, String id, String familyName, String formattedName,
			String givenName, String honorificPrefix, String honorificSuffix, String middleName, String imageUrl, boolean hasImageUrl,
			String displayName, String birthday, int ageMax, int ageMin, boolean hasAgeRange, String url);
	public static native void NativePlayGamesOnPlayerLoaded(int action, String id, String iconImage, boolean hasIconImage,
			String hiResImage, boolean hasHiResImage, String displayName, long timestamp, long currentXp, int level);
	public static native void NativePlayGamesOnProfileActionDone(int statusCode, int action, String nextPageToken);

	public static native void NativePlayGamesOnPlusButtonClicked();
	public static native void NativePlayGamesOnPlusButtonStateChanged(int state);
}
