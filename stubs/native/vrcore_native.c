/*
 * Stand-in for the native library vrcore_native: a plain library with the JNI methods that the
 * project's classes declare, so that their loading code runs unchanged. The build compiles every
 * .c file here into ${native.dir}/libvrcore_native.so.
 */
#include <dlfcn.h>
#include <stdint.h>
#include <jni.h>

/* NativeLibraryLoader: opens a library by path and hands out its handle (0 on failure). */
JNIEXPORT jlong JNICALL
Java_com_google_vr_vrcore_library_NativeLibraryLoader_nativeOpenLibrary(JNIEnv *env, jclass cls,
                                                                        jstring path) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    void *handle = dlopen(file, RTLD_NOW | RTLD_LOCAL);
    (*env)->ReleaseStringUTFChars(env, path, file);
    return (jlong) (intptr_t) handle;
}

JNIEXPORT void JNICALL
Java_com_google_vr_vrcore_library_NativeLibraryLoader_nativeCloseLibrary(JNIEnv *env, jclass cls,
                                                                         jlong handle) {
    if (handle != 0) {
        dlclose((void *) (intptr_t) handle);
    }
}
