/*
 * Stand-in for Fresco's native library libimagepipeline.so, which Fresco's image pipeline loads
 * (SoLoader.loadLibrary("imagepipeline")) for the memory chunks that hold each fetched image; its build for
 * Android devices can't be loaded here. Only what the pipeline calls: the native members of
 * com.facebook.imagepipeline.memory.NativeMemoryChunk, which keep a block of memory outside the Java heap.
 * The build compiles this file with gcc into target/jni/libimagepipeline.so, on java.library.path.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jlong JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeAllocate(JNIEnv *env, jclass clazz, jint size)
{
    void *memory = malloc(size);
    if (memory == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "could not allocate memory");
    }
    return (jlong) (intptr_t) memory;
}

JNIEXPORT void JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeFree(JNIEnv *env, jclass clazz, jlong address)
{
    free((void *) (intptr_t) address);
}

JNIEXPORT void JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyToByteArray(JNIEnv *env, jclass clazz,
        jlong address, jbyteArray array, jint offset, jint count)
{
    (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyFromByteArray(JNIEnv *env, jclass clazz,
        jlong address, jbyteArray array, jint offset, jint count)
{
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeMemcpy(JNIEnv *env, jclass clazz,
        jlong destination, jlong source, jint count)
{
    memcpy((void *) (intptr_t) destination, (const void *) (intptr_t) source, count);
}

JNIEXPORT jbyte JNICALL
Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeReadByte(JNIEnv *env, jclass clazz, jlong address)
{
    return *(const jbyte *) (intptr_t) address;
}
