/*
 * Stand-in for the game's native library (libgame.so, the cocos2d-x C++ game). It implements only
 * the native methods of com.dordania.wzzhlunplay.nativeDll: each prints what it got, and keeps
 * that line in the system property game.last, where a test can read it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char line[1024];

static void keep_line(JNIEnv *env)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
		"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, "game.last"),
		(*env)->NewStringUTF(env, line));
	printf("%s\n", line);
	fflush(stdout);
}

static void print_field(JNIEnv *env, jobject obj, jclass cls, const char *name)
{
	jfieldID id = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
	jstring value = (jstring) (*env)->GetObjectField(env, obj, id);
	const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	size_t used = strlen(line);
	snprintf(line + used, sizeof line - used, " %s=%s", name, text ? text : "null");
	if (text)
		(*env)->ReleaseStringUTFChars(env, value, text);
}

JNIEXPORT void JNICALL Java_com_dordania_wzzhlunplay_nativeDll_nLoginNve(JNIEnv *env, jclass cls, jobject actor)
{
	jclass actorClass = (*env)->GetObjectClass(env, actor);
	snprintf(line, sizeof line, "game: nLoginNve");
	print_field(env, actor, actorClass, "szUserName");
	print_field(env, actor, actorClass, "sSid");
	keep_line(env);
}

JNIEXPORT void JNICALL Java_com_dordania_wzzhlunplay_nativeDll_nInitNve(JNIEnv *env, jclass cls, jboolean flag)
{
	snprintf(line, sizeof line, "game: nInitNve %s", flag ? "true" : "false");
	keep_line(env);
}
