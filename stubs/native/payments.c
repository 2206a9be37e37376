/*
 * Stand-in for the native side of the in-VR payments screen (VrPaymentsActivityDelegateImpl's
 * native app and its Java peer NativeVrPayments). There is no scene renderer: creating the app only
 * creates the Java peer with the host's context and initialises it with the app's handle as its
 * dispatcher, as the native app does once it is up. Nothing here decides or reports a purchase.
 */
#include <jni.h>

static jobject app_context;
static jlong last_payments_handle;

JNIEXPORT void JNICALL
Java_com_google_vr_vrcore_payments_VrPaymentsActivityDelegateImpl_nativeSetApplicationState(
        JNIEnv *env, jobject delegate, jobject class_loader, jobject context) {
    if (app_context != NULL) {
        (*env)->DeleteGlobalRef(env, app_context);
    }
    app_context = (*env)->NewGlobalRef(env, context);
}

/* Returns the new app's handle; payments scenes are numbered apart from the other native scenes. */
JNIEXPORT jlong JNICALL
Java_com_google_vr_vrcore_payments_VrPaymentsActivityDelegateImpl_nativeCreateVrApp(
        JNIEnv *env, jobject delegate, jstring callback_object) {
    jlong handle = ((jlong) 1 << 32) + __atomic_add_fetch(&last_payments_handle, 1, __ATOMIC_SEQ_CST);
    jclass cls = (*env)->FindClass(env, "com/google/vr/vrcore/payments/NativeVrPayments");
    if (cls == NULL) {
        return 0;
    }
    jmethodID create = (*env)->GetStaticMethodID(env, cls, "createNativeVrPayments",
            "(JLandroid/content/Context;)Lcom/google/vr/vrcore/payments/NativeVrPayments;");
    jmethodID initialize = (*env)->GetMethodID(env, cls, "initialize", "(JJ)V");
    jobject peer = (*env)->CallStaticObjectMethod(env, cls, create, handle, app_context);
    if (peer == NULL || (*env)->ExceptionCheck(env)) {
        return 0;
    }
    (*env)->CallVoidMethod(env, peer, initialize, handle, handle);
    return handle;
}

JNIEXPORT void JNICALL
Java_com_google_vr_vrcore_payments_VrPaymentsActivityDelegateImpl_nativeOnResume(
        JNIEnv *env, jobject delegate, jobject activity) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_vrcore_payments_VrPaymentsActivityDelegateImpl_nativeOnPause(
        JNIEnv *env, jobject delegate) {
}

JNIEXPORT void JNICALL
Java_com_google_vr_vrcore_payments_NativeVrPayments_nativeDestroy(JNIEnv *env, jobject peer,
        jlong handle) {
}
