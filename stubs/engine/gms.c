/* The engine stand-in: Google Play games' and Google+'s native methods (PackageUtils.JNIBridge). */
#include "engine.h"

#define GP(name) JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftSEHM_PackageUtils_JNIBridge_##name

GP(NativePlayGamesOnSignStateChanged)(JNIEnv *env, jclass c, jboolean signedIn)
{ engine_call(env, "NativePlayGamesOnSignStateChanged", "z", signedIn); }
GP(NativePlayGamesOnConnectFinished)(JNIEnv *env, jclass c, jboolean success)
{ engine_call(env, "NativePlayGamesOnConnectFinished", "z", success); }
GP(NativePlayGamesOnDisconnectFinished)(JNIEnv *env, jclass c, jboolean success)
{ engine_call(env, "NativePlayGamesOnDisconnectFinished", "z", success); }
GP(NativePlayGamesOnReceivedAccessToken)(JNIEnv *env, jclass c, jboolean success, jstring token)
{ engine_call(env, "NativePlayGamesOnReceivedAccessToken", "zs", success, token); }

GP(NativePlayGamesOnAchievementActionDone)(JNIEnv *env, jclass c, jint status, jstring id, jint action)
{ engine_call(env, "NativePlayGamesOnAchievementActionDone", "isi", status, id, action); }
GP(NativePlayGamesOnAchievementMultipleActionsDone)(JNIEnv *env, jclass c, jboolean allSucceeded)
{ engine_call(env, "NativePlayGamesOnAchievementMultipleActionsDone", "z", allSucceeded); }
GP(NativePlayGamesOnAchievementMultipleActionsFailed)(JNIEnv *env, jclass c, jint status, jstring id, jint action)
{ engine_call(env, "NativePlayGamesOnAchievementMultipleActionsFailed", "isi", status, id, action); }
GP(NativePlayGamesOnAchievementReset)(JNIEnv *env, jclass c, jstring id, jboolean success)
{ engine_call(env, "NativePlayGamesOnAchievementReset", "sz", id, success); }
GP(NativePlayGamesOnAchievementDisplayScreen)(JNIEnv *env, jclass c, jboolean shown)
{ engine_call(env, "NativePlayGamesOnAchievementDisplayScreen", "z", shown); }
GP(NativePlayGamesOnAchievementLoaded)(JNIEnv *env, jclass c, jstring id, jint type, jint state, jstring name, jstring description,
		jint currentSteps, jint totalSteps, jlong lastUpdated, jstring unlockedImage, jstring revealedImage)
{
	engine_call(env, "NativePlayGamesOnAchievementLoaded", "siissiijss", id, type, state, name, description,
		currentSteps, totalSteps, lastUpdated, unlockedImage, revealedImage);
}
GP(NativePlayGamesOnAchievementsLoaded)(JNIEnv *env, jclass c, jint status)
{ engine_call(env, "NativePlayGamesOnAchievementsLoaded", "i", status); }

GP(NativePlayGamesOnLeaderboardsDisplayScreen)(JNIEnv *env, jclass c, jboolean shown)
{ engine_call(env, "NativePlayGamesOnLeaderboardsDisplayScreen", "z", shown); }
GP(NativePlayGamesOnLeaderboardSubmitScoreDone)(JNIEnv *env, jclass c, jint status, jstring id)
{ engine_call(env, "NativePlayGamesOnLeaderboardSubmitScoreDone", "is", status, id); }
GP(NativePlayGamesOnLeaderboardRowLoaded)(JNIEnv *env, jclass c, jlong rank, jlong rawScore, jlong timestamp, jstring displayRank,
		jstring displayScore, jstring holderName, jstring holderIcon, jstring holderImage)
{
	engine_call(env, "NativePlayGamesOnLeaderboardRowLoaded", "jjjsssss", rank, rawScore, timestamp, displayRank,
		displayScore, holderName, holderIcon, holderImage);
}
GP(NativePlayGamesOnLeaderboardLoaded)(JNIEnv *env, jclass c, jint status, jint scoreOrder, jstring id, jstring name, jstring icon)
{ engine_call(env, "NativePlayGamesOnLeaderboardLoaded", "iisss", status, scoreOrder, id, name, icon); }
GP(NativePlayGamesOnScoreLoaded)(JNIEnv *env, jclass c, jint status, jlong rank, jlong rawScore, jlong timestamp, jstring displayRank,
		jstring displayScore, jstring holderName, jstring holderIcon, jstring holderImage)
{
	engine_call(env, "NativePlayGamesOnScoreLoaded", "ijjjsssss", status, rank, rawScore, timestamp, displayRank,
		displayScore, holderName, holderIcon, holderImage);
}
GP(NativePlayGamesOnLeaderboardScoreReset)(JNIEnv *env, jclass c, jstring id, jboolean success)
{ engine_call(env, "NativePlayGamesOnLeaderboardScoreReset", "sz", id, success); }

GP(NativePlayGamesOnPersonLoaded)(JNIEnv *env, jclass c, jint action, jstring id, jstring familyName, jstring formattedName,
		jstring givenName, jstring honorificPrefix, jstring honorificSuffix, jstring middleName, jstring imageUrl, jboolean hasImageUrl,
		jstring displayName, jstring birthday, jint ageMax, jint ageMin, jboolean hasAgeRange, jstring url)
{
	engine_call(env, "NativePlayGamesOnPersonLoaded", "isssssssszssiizs", action, id, familyName, formattedName, givenName,
		honorificPrefix, honorificSuffix, middleName, imageUrl, hasImageUrl, displayName, birthday, ageMax, ageMin, hasAgeRange, url);
}
GP(NativePlayGamesOnPlayerLoaded)(JNIEnv *env, jclass c, jint action, jstring id, jstring iconImage, jboolean hasIconImage,
		jstring hiResImage, jboolean hasHiResImage, jstring displayName, jlong timestamp, jlong currentXp, jint level)
{
	engine_call(env, "NativePlayGamesOnPlayerLoaded", "isszszsjji", action, id, iconImage, hasIconImage, hiResImage,
		hasHiResImage, displayName, timestamp, currentXp, level);
}
GP(NativePlayGamesOnProfileActionDone)(JNIEnv *env, jclass c, jint status, jint action, jstring nextPageToken)
{ engine_call(env, "NativePlayGamesOnProfileActionDone", "iis", status, action, nextPageToken); }

GP(NativePlayGamesOnPlusButtonClicked)(JNIEnv *env, jclass c)
{ engine_call(env, "NativePlayGamesOnPlusButtonClicked", ""); }
GP(NativePlayGamesOnPlusButtonStateChanged)(JNIEnv *env, jclass c, jint state)
{ engine_call(env, "NativePlayGamesOnPlusButtonStateChanged", "i", state); }
