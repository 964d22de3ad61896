/*
 * Stand-in for the game's native library (libgame.so, the cocos2d-x C++ game). It implements only
 * the native methods of com.dordania.wzzhlunplay.nativeDll, and each prints what it got.
 */
#include <jni.h>
#include <stdio.h>

static void print_field(JNIEnv *env, jobject obj, jclass cls, const char *name)
{
	jfieldID id = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
	jstring value = (jstring) (*env)->GetObjectField(env, obj, id);
	const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	printf(" %s=%s", name, text ? text : "null");
	if (text)
		(*env)->ReleaseStringUTFChars(env, value, text);
}

JNIEXPORT void JNICALL Java_com_dordania_wzzhlunplay_nativeDll_nLoginNve(JNIEnv *env, jclass cls, jobject actor)
{
	jclass actorClass = (*env)->GetObjectClass(env, actor);
	printf("game: nLoginNve");
	print_field(env, actor, actorClass, "szUserName");
	print_field(env, actor, actorClass, "sSid");
	printf("\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_dordania_wzzhlunplay_nativeDll_nInitNve(JNIEnv *env, jclass cls, jboolean flag)
{
	printf("game: nInitNve %s\n", flag ? "true" : "false");
	fflush(stdout);
}
