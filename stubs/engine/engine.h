/*
 * The engine stand-in: the game's native engine library is not part of this code. Each native
 * method the Java side declares is implemented here by printing the call, its name and
 * arguments, through Java's System.out, so that a run shows it and a test can read it.
 */
#ifndef ENGINE_H
#define ENGINE_H

#include <jni.h>

/*
 * Prints "engine: name(arg, ...)". Each letter of types takes one argument:
 * i int, z boolean, j long, f float, d double (float and double both as double),
 * s a jstring (null printed as null).
 */
void engine_call(JNIEnv *env, const char *name, const char *types, ...);

#endif
