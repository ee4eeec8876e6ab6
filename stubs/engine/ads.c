/* The engine stand-in: the ad networks' native methods. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AdMob_nativeOnAdMobEvent(JNIEnv *env, jclass c, jint type, jint event)
{ engine_call(env, "nativeOnAdMobEvent", "ii", type, event); }
JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_FAN_nativeOnFANEvent(JNIEnv *env, jclass c, jint type, jint event, jint errorCode, jstring adsLocation)
{ engine_call(env, "nativeOnFANEvent", "iiis", type, event, errorCode, adsLocation); }
JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_IronSourceAds_nativeOnIronSourceEvent(JNIEnv *env, jclass c, jint type, jstring sdkLocation,
	jint event, jint errorCode, jint extraValue, jstring extraText, jstring adsLocation)
{ engine_call(env, "nativeOnIronSourceEvent", "isiiiss", type, sdkLocation, event, errorCode, extraValue, extraText, adsLocation); }
