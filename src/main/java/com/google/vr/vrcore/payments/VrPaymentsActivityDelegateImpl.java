/*
 * Runs a VR payments screen inside a host Activity. onCreate turns on VR mode and sustained
 * performance mode for the Activity, passes the class loader and application context to native
 * code, and builds a GvrLayout with a VrSurfaceView. The VR app is then started through that view,
 * and the window is set to full brightness and kept on. Later lifecycle callbacks forward to the
 * superclass, the layout, the view and native code. onCreate must run first, because it sets
 * gvrLayout, presentationView and fullscreenMode, which the other callbacks use without null
 * checks.
 */
package com.google.vr.vrcore.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.google.vr.cardboard.AndroidNCompat;
import com.google.vr.cardboard.FullscreenMode;
import com.google.vr.internal.lullaby.HashValue;
import com.google.vr.ndk.base.GvrLayout;

import unnamed.HtmlLinkHandler;
import unnamed.ForwardingActivityDelegate;
import unnamed.LifecycleCallbackAdapter;
import unnamed.SharedApplicationContext;
import unnamed.VrPaymentsActivityDelegate;
import unnamed.VrSurfaceView;

/**
 * Implementation of ForwardingActivityDelegate abstract class for VR Payments.
 * Provides the following functionality:
 * <li>Activity lifecycle forwarding to native code through the nativeOn* functions.
 * <li>GvrLayout-based rendering management through the PresentationView.
 * <li>Host Activity life-cycle triggered actions, including activity results, instance state save
 *     and restore, and entering VR Mode.
 */
public class VrPaymentsActivityDelegateImpl extends ForwardingActivityDelegate
    implements VrPaymentsActivityDelegate {

  /**
   * onCreate and onResume cast its base context to Activity, so it must wrap one; its application
   * context goes to native code.
   */
  private final SharedApplicationContext hostContext;

  private VrSurfaceView presentationView;
  private GvrLayout gvrLayout;
  private FullscreenMode fullscreenMode;
  private final HtmlLinkHandler linkHandler;

  public VrPaymentsActivityDelegateImpl(
      SharedApplicationContext context, LifecycleCallbackAdapter lifecycleCallbackAdapter,
      HtmlLinkHandler linkHandler) {
    super(lifecycleCallbackAdapter);
    this.hostContext = context;
    this.linkHandler = linkHandler;
  }

  @Override
  public final void onNativeHandle(long nativeHandle) {
    // Nothing to do.
  }

  @Override
  public final long createVrApp() {
    // The native app is created with a null callback object.
    return nativeCreateVrApp(null);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1007 is handled, and only while link handling is on; every other result is
    // ignored.
    if (linkHandler.handleLinks && requestCode == 1007) {
      if (resultCode != Activity.RESULT_OK) {
        // A cancelled or failed result clears exitPending without opening anything.
        linkHandler.exitPending = false;
        return;
      }
      // Open the returned link in a new task.
      Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getStringExtra("url")));
      // NEW_TASK is needed because linkHandler.activityContext may not be an Activity.
      viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      linkHandler.activityContext.startActivity(viewIntent);
      linkHandler.exitPending = false;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Restores exitPending from the key that onSaveInstanceState writes; a fresh start leaves it
    // as it is.
    if (savedInstanceState != null) {
      if (linkHandler.handleLinks) {
        linkHandler.exitPending =
            savedInstanceState.getBoolean("FallbackHtmlLinkHandler.ongoingLinkClick");
      }
    }

    Activity activity = (Activity) hostContext.getBaseContext();
    AndroidNCompat.setVrModeEnabled(activity, true);
    AndroidNCompat.setSustainedPerformanceMode(activity, true);

    // Native state is set before the layout and presentation view are created.
    nativeSetApplicationState(this.getClass().getClassLoader(), hostContext.getApplicationContext());

    gvrLayout = new GvrLayout(hostContext);
    activity.setContentView(gvrLayout);

    presentationView = new VrSurfaceView(hostContext);
    gvrLayout.setPresentationView(presentationView);
    gvrLayout.setAsyncReprojectionEnabled(true);
    // Starts only after the view is attached to the layout and async reprojection is enabled.
    presentationView.startVrApp(this, gvrLayout);

    fullscreenMode = new FullscreenMode(activity.getWindow());
    // The attributes are read, changed and written back, because edits to the returned
    // LayoutParams take effect only through setAttributes.
    LayoutParams layoutParams = activity.getWindow().getAttributes();
    layoutParams.screenBrightness = 1.0f;
    activity.getWindow().setAttributes(layoutParams);
    activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    fullscreenMode.onWindowFocusChanged(hasFocus);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    gvrLayout.shutdown();
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if (linkHandler.handleLinks) {
      bundle.putBoolean("FallbackHtmlLinkHandler.ongoingLinkClick", linkHandler.exitPending);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Resume order is super, layout, view, fullscreen, native, then the link listener; onPause
    // undoes these roughly in reverse.
    gvrLayout.onResume();
    presentationView.onResume();
    fullscreenMode.goFullscreen();
    nativeOnResume((Activity) hostContext.getBaseContext());
    if (linkHandler.handleLinks) {
      linkHandler.registered = true;
      linkHandler.registerLinkListener();
    }
  }

  @Override
  public final void onStop() {
    // The presentation view stops before the superclass onStop runs.
    presentationView.stop();
    super.onStop();
  }

  @Override
  public final void onPause() {
    // Clears the registered flag that onResume set, before the views pause.
    if (linkHandler.handleLinks) {
      linkHandler.registered = false;
      if (linkHandler.dispatcher != null) {
        linkHandler.dispatcher.a(linkHandler, HashValue.a("lull::HtmlLinkClickedEvent"));
      }
    }
    presentationView.onPause();
    gvrLayout.onPause();
    // Native pause comes after the view and layout pause and before the superclass onPause.
    nativeOnPause();
    super.onPause();
  }

  private native long nativeCreateVrApp(String callbackObject);

  private native void nativeOnResume(Activity activity);
  private native void nativeOnPause();
  private native void nativeSetApplicationState(ClassLoader classLoader, Context context);
}
