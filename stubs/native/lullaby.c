/*
 * Stand-in for the native side of the in-VR screens (MetaworldActivity's scene, the network and
 * clock feeds of the scene): there is no scene renderer, so each native app is only a handle, and
 * what is sent to the scene is dropped.
 */
#include <jni.h>

static jlong last_app_handle;

/* MetaworldActivity: creates the native VR app and returns its handle (never 0). */
JNIEXPORT jlong JNICALL
Java_com_google_vr_vrcore_daydream_MetaworldActivity_nativeCreate(JNIEnv *env, jobject activity) {
    return __atomic_add_fetch(&last_app_handle, 1, __ATOMIC_SEQ_CST);
}

JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_NetworkDisplaySystem_nativeSendNetworkStateChangedEvent(
        JNIEnv *env, jobject system, jlong handle, jint cell_state, jint wifi_state, jstring ssid) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_TimeInfo_nativeSetTimeInfo(JNIEnv *env, jobject info,
        jlong handle, jstring time, jstring date, jint hour, jint min, jint sec) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_TimeInfo_nativeDestroy(JNIEnv *env, jobject info,
        jlong handle) {
}

/* AssetUtils: assets handed to the scene. */
JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_AssetUtils_nativeSetAssetOverride(JNIEnv *env, jclass cls,
        jlong handle, jstring name, jstring fallback_asset) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_AssetUtils_nativeSetAssetData(JNIEnv *env, jclass cls,
        jlong handle, jstring name, jbyteArray data) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_internal_lullaby_AssetUtils_nativeLoadAsset(JNIEnv *env, jclass cls,
        jlong handle, jstring name) {
}
