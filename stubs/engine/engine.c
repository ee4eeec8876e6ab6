/* The engine stand-in's printer; see engine.h. */
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include "engine.h"

static void append(char *line, size_t size, const char *text)
{
	size_t used = strlen(line);
	if (used < size - 1)
		snprintf(line + used, size - used, "%s", text);
}

void engine_call(JNIEnv *env, const char *name, const char *types, ...)
{
	char line[32768], value[64];
	va_list args;
	snprintf(line, sizeof line, "engine: %s(", name);
	va_start(args, types);
	for (const char *t = types; *t; t++) {
		if (t != types)
			append(line, sizeof line, ", ");
		switch (*t) {
		case 'i': snprintf(value, sizeof value, "%d", va_arg(args, int)); append(line, sizeof line, value); break;
		case 'z': append(line, sizeof line, va_arg(args, int) ? "true" : "false"); break;
		case 'j': snprintf(value, sizeof value, "%lld", (long long) va_arg(args, jlong)); append(line, sizeof line, value); break;
		case 'f':
		case 'd': snprintf(value, sizeof value, "%g", va_arg(args, double)); append(line, sizeof line, value); break;
		case 's': {
			jstring s = va_arg(args, jstring);
			if (s == NULL) {
				append(line, sizeof line, "null");
			} else {
				const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
				append(line, sizeof line, chars);
				(*env)->ReleaseStringUTFChars(env, s, chars);
			}
			break;
		}
		}
	}
	va_end(args);
	append(line, sizeof line, ")");

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
