/* The engine stand-in: the Facebook library's native methods. */
#include "engine.h"

#define FACEBOOK(name) JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_##name

FACEBOOK(nativeOnFBFailWithError)(JNIEnv *env, jclass c, jstring error)
{ engine_call(env, "nativeOnFBFailWithError", "s", error); }
FACEBOOK(nativeOnFBDataLoad)(JNIEnv *env, jclass c, jstring data)
{ engine_call(env, "nativeOnFBDataLoad", "s", data); }
FACEBOOK(nativeOnFBDialogDidComplete)(JNIEnv *env, jclass c)
{ engine_call(env, "nativeOnFBDialogDidComplete", ""); }
FACEBOOK(nativeOnFBDialogDidNotComplete)(JNIEnv *env, jclass c)
{ engine_call(env, "nativeOnFBDialogDidNotComplete", ""); }
