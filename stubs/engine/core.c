/* The engine stand-in: the start's, the popups' and the network receiver's native methods. */
#include "engine.h"

#define POPUPS(name) JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftSEHM_PopUpsBridgeClass_##name

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftSEHM_MainActivity_nativeOnPause(JNIEnv *env, jclass c)
{ engine_call(env, "nativeOnPause", ""); }
JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftSEHM_MainActivity_nativeOnResume(JNIEnv *env, jclass c)
{ engine_call(env, "nativeOnResume", ""); }

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftSEHM_GLUtils_NetworkStateReceiver_setConnectionType(JNIEnv *env, jclass c, jint type)
{ engine_call(env, "setConnectionType", "i", type); }

POPUPS(nativeOnErrorMessage)(JNIEnv *env, jclass c, jint error)
{ engine_call(env, "nativeOnErrorMessage", "i", error); }
POPUPS(nativeOnViewState)(JNIEnv *env, jclass c, jint state)
{ engine_call(env, "nativeOnViewState", "i", state); }
POPUPS(nativeOnDownloadState)(JNIEnv *env, jclass c, jint state)
{ engine_call(env, "nativeOnDownloadState", "i", state); }
POPUPS(nativeOnAssetTracking)(JNIEnv *env, jclass c, jstring message)
{ engine_call(env, "nativeOnAssetTracking", "s", message); }
POPUPS(nativeLog)(JNIEnv *env, jclass c, jint severity, jstring tag, jstring message, jint verbosity)
{ engine_call(env, "nativeLog", "issi", severity, tag, message, verbosity); }
POPUPS(nativeOnScreenSizeChanged)(JNIEnv *env, jclass c, jint orientation)
{ engine_call(env, "nativeOnScreenSizeChanged", "i", orientation); }
