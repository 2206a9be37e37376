/*
 * Bound service that hands every client a DaydreamManagerStub wrapping this service, while
 * DelayedStopService supplies the shared lifecycle handling. onCreate fills application and
 * sdkManager only when they are still null, so values set before creation are kept.
 */
package com.google.vr.vrcore.common;

import android.content.Intent;
import android.os.IBinder;

import com.google.vr.vrcore.application.VrCoreApplication;

import unnamed.DelayedStopService;
import unnamed.DaydreamManagerStub;
import unnamed.SdkInterface;
import unnamed.LoggingServiceHolder;

public class VrCoreSdkService extends DelayedStopService {

  private static final String TAG = VrCoreSdkService.class.getSimpleName();
  private final SdkInterface binder;
  public VrCoreApplication application;
  public LoggingServiceHolder sdkManager;

  public VrCoreSdkService() {
    // The stub is made once in the constructor, so onBind returns the same instance to each
    // client.
    binder = new DaydreamManagerStub(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    super.onBind(intent);
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    if (application == null) {
      application = VrCoreApplication.fromService(this);
    }

    if (sdkManager == null) {
      sdkManager = new LoggingServiceHolder(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }
}
