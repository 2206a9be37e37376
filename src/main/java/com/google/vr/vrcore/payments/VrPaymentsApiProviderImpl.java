/*
 * Builds a VrPaymentsApi from wrapped objects. It unwraps the activity and context into a
 * SharedApplicationContext, wraps the lifecycle handle in an adapter, and passes the launch extras
 * on as a string map.
 */
package com.google.vr.vrcore.payments;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.Map;

import unnamed.LifecycleService;
import unnamed.LifecycleCallbackAdapter;
import unnamed.ObjectUnwrapper;
import unnamed.ObjectWrapperApi;
import unnamed.SharedApplicationContext;
import unnamed.VrPaymentsApi;
import unnamed.VrPaymentsApiProviderStub;
import unnamed.VrPaymentsApiImpl;
import unnamed.VrPaymentsCallback;

/**
 * Implementation of the VrPaymentsApiProviderStub.
 */
public class VrPaymentsApiProviderImpl extends VrPaymentsApiProviderStub {

  @Override
  public final VrPaymentsApi create(ObjectWrapperApi contextWrapper,
      ObjectWrapperApi activityWrapper, LifecycleService lifecycleHandle,
      VrPaymentsCallback callbackObject, ObjectWrapperApi launchIntentExtrasWrapper) {
    SharedApplicationContext hostContext = new SharedApplicationContext(
        (Activity) ObjectUnwrapper.unwrap(activityWrapper),
        (Context) ObjectUnwrapper.unwrap(contextWrapper));
    Map<?, ?> launchIntentExtras = (Map<?, ?>) ObjectUnwrapper.unwrap(
        launchIntentExtrasWrapper);
    // If the extras wrapper unwraps to null, an empty map is used instead, so create always
    // receives a map.
    if (launchIntentExtras == null) {
      launchIntentExtras = Collections.emptyMap();
    }
    return VrPaymentsApiImpl.create(hostContext,
        new LifecycleCallbackAdapter(lifecycleHandle), callbackObject,
        (Map<String, String>) launchIntentExtras);
  }
}
