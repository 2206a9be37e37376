/*
 * Publishes VrCore's do-not-disturb condition. A subscription URI that belongs to the VrCore
 * package is stored, VrCore's own automatic zen rule is pointed at it, and the condition is
 * reported true. On unsubscribe the condition is reported false and the URI dropped. The provider
 * adds itself as a listener on the application's ServiceBinder when connected and removes itself
 * on destroy. subscriptionUri is the shared state: onSubscribe and onUnsubscribe change it under
 * lock, while refreshZenRule and sendZenCondition read it without locking.
 */
package com.google.vr.vrcore.common;

import android.annotation.TargetApi;
import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.Condition;
import android.service.notification.ConditionProviderService;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.util.Map;
import java.util.Objects;

import unnamed.ApiUtils;
import unnamed.ServiceBinder;
import unnamed.ConnectionCallback;

/**
 * Providers represent one app's claim on a resource that is controlled via zen mode. Here we
 * provide VrCore's claim on zen mode.
 */
@TargetApi(Build.VERSION_CODES.N)
public class VrCoreZenConditionProvider extends ConditionProviderService {
  private static final String TAG = VrCoreZenConditionProvider.class.getSimpleName();
  /**
   * With the leading dot the relative name resolves to
   * com.google.vr.vrcore.common.VrCoreZenConditionProvider, which is both the owner checked on zen
   * rules and the listener key in the ServiceBinder.
   */
  public static final ComponentName COMPONENT =
      ComponentName.createRelative("com.google.vr.vrcore", ".common." + TAG);

  public final Object lock = new Object();

  private NotificationManager notificationManager;
  private Resources resources;
  private ServiceBinder listenerRegistry;
  private Uri subscriptionUri;

  @Override
  public void onCreate() {
    listenerRegistry = VrCoreApplication.fromService(this).componentManager;
    resources = getResources();
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Override
  public void onDestroy() {
    // Removes the listener under the same COMPONENT key that onConnected added it with.
    listenerRegistry.removeListener(COMPONENT);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return super.onBind(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }

  @Override
  public void onConnected() {
    listenerRegistry.addListener(COMPONENT, new ConnectionCallback(this), false);
  }

  @Override
  public void onSubscribe(final Uri uri) {
    if (!ApiUtils.isConditionIdForPackage(uri, "com.google.vr.vrcore")) {
      // Ignore subscription that is not for us.
      return;
    }
    synchronized (lock) {
      // A second subscription is only logged; the new URI still replaces the old one.
      if (subscriptionUri != null) {
        Log.e(TAG, "Subscription already exists: " + subscriptionUri);
      }
      subscriptionUri = uri;
      refreshZenRule();
    }
  }

  @Override
  public void onUnsubscribe(final Uri uri) {
    synchronized (lock) {
      // A mismatched URI is only logged; the current subscription is still reported false and
      // cleared.
      if (!Objects.equals(uri, subscriptionUri)) {
        Log.e(
            TAG, "Trying to un-subscribe " + uri + " which is not equal to " + subscriptionUri);
      }
      // The false condition is sent before the URI is cleared, because sendZenCondition does
      // nothing once subscriptionUri is null.
      sendZenCondition();
      subscriptionUri = null;
    }
  }

  /**
   * Points VrCore's zen rule at the current subscription and reports its condition as true.
   */
  public final void refreshZenRule() {
    if (subscriptionUri == null) {
      return;
    }
    Map<String, AutomaticZenRule> rules = null;
    try {
      rules = notificationManager.getAutomaticZenRules();
    } catch (SecurityException se) {
      // Without access the rules stay null and nothing is done.
    }
    if (rules == null) {
      return;
    }
    for (Map.Entry<String, AutomaticZenRule> entry : rules.entrySet()) {
      AutomaticZenRule rule = entry.getValue();
      // Only the first rule owned by COMPONENT is retargeted and reported, and the method returns
      // right after, so later matches are left alone.
      if (rule.getOwner().equals(COMPONENT)) {
        // The map holds copies, so the changed rule is written back.
        rule.setConditionId(subscriptionUri);
        try {
          notificationManager.updateAutomaticZenRule(entry.getKey(), rule);
        } catch (SecurityException se) {
        }
        notifyCondition(ApiUtils.createCondition(resources, subscriptionUri, Condition.STATE_TRUE));
        return;
      }
    }

    // Reached when the rules could be read but none is owned by COMPONENT; a value is logged
    // before the error.
    VrCoreApplication.fromService(this).preferenceManager.logValue(7199, 301);
    Log.e(TAG, "Error: no zen rule to control zen mode.");
  }

  /**
   * Reports the subscribed zen condition as false.
   */
  public final void sendZenCondition() {
    if (subscriptionUri == null) {
      return;
    }
    notifyCondition(ApiUtils.createCondition(resources, subscriptionUri, Condition.STATE_FALSE));
  }
}
