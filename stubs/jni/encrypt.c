/*
 * Stand-in for the native signing library libencrypt.so that util/SignUtil loads
 * (System.loadLibrary("encrypt"), native String getSignStr(Context, String)); no registry serves it.
 * The signature of a string is the lowercase hex MD5 of its UTF-8 bytes, worked out with
 * java.security.MessageDigest through JNI. The context is not used. The build compiles this file with gcc
 * into target/jni/libencrypt.so, and the tests find it on java.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_valritix_tv_util_SignUtil_getSignStr(JNIEnv *env, jclass clazz, jobject context, jstring source)
{
    static const char hex[] = "0123456789abcdef";
    char text[33];
    jbyte digest[16];
    jsize i;

    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jobject bytes = (*env)->CallObjectMethod(env, source, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }

    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject md5 = (*env)->CallStaticObjectMethod(env, digestClass, getInstance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jmethodID digestMethod = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    jbyteArray result = (*env)->CallObjectMethod(env, md5, digestMethod, bytes);

    (*env)->GetByteArrayRegion(env, result, 0, 16, digest);
    for (i = 0; i < 16; i++) {
        text[2 * i] = hex[(digest[i] >> 4) & 0xf];
        text[2 * i + 1] = hex[digest[i] & 0xf];
    }
    text[32] = '\0';
    return (*env)->NewStringUTF(env, text);
}
