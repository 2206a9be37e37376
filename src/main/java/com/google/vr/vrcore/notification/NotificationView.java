package com.google.vr.vrcore.notification;

import android.animation.AnimatorInflater;
import android.app.Notification;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import unnamed.ApiUtils;
import unnamed.NotificationElement;
import unnamed.ScaledTransformObject;
import unnamed.TransformObject3D;
import unnamed.UiElementLayout;

/**
 * View acting as a container for multiple Notifications.
 */
public class NotificationView extends UiElementLayout {
  /** Logging tag. */
  public static final String TAG = NotificationView.class.getSimpleName();

  private final Context context;

  /** Constructor. */
  public NotificationView(Context context) {
    this(context, null);
  }

  /**
   * Constructor
   * @param context Context.
   * @param glSurfaceView The surface on which the GL content is set.
   */
  public NotificationView(Context context, GLSurfaceView glSurfaceView) {
    this(context, (TransformObject3D) new ScaledTransformObject(context), glSurfaceView);
  }

  NotificationView(Context context, TransformObject3D transformObject, GLSurfaceView glSurfaceView) {
    super(context, transformObject,
        AnimatorInflater.loadAnimator(context, ApiUtils.notificationEnterAnimator),
        AnimatorInflater.loadAnimator(context, ApiUtils.notificationTransitionAnimator),
        AnimatorInflater.loadAnimator(context, ApiUtils.notificationExitAnimator), glSurfaceView);
    this.context = context;
  }

  /**
   * Computes the offset fraction from the current translation, measured along the axis used for
   * the given orientation.
   *
   * @param toPortrait Whether the portrait axis should be used.
   * @return The offset fraction.
   */
  private float getOffsetFractionPortraitOverride(boolean toPortrait) {
    // A zero landscapeDisplayHeight yields 0 instead of dividing by zero, so an unmeasured view
    // reports no offset. Portrait negates X so that it mirrors setOffsetFraction: with height 1000
    // and X = -500, the fraction is 0.5.
    return landscapeDisplayHeight == 0 ? 0 :
           toPortrait ? -getX() / landscapeDisplayHeight : getY() / landscapeDisplayHeight;
  }

  /**
   * Returns true if the given StatusBarNotification satisfies all properties that indicate it is a
   * sticky notification.
   */
  public static boolean isStickyNotification(StatusBarNotification statusBarNotification) {
    if (statusBarNotification != null) {
      Notification notification = statusBarNotification.getNotification();
      // All three conditions must hold: a non-null category equal to "alarm" or "call", and
      // maximum priority. A null category returns false rather than throwing.
      if (notification != null && notification.category != null &&
          (notification.category.equals("alarm") || notification.category.equals("call")) &&
          notification.priority == Notification.PRIORITY_MAX) {
        return true;
      }
    }
    return false;
  }

  /**
   * Verifies that the given {@code StatusBarNotification} can be translated to a {@code
   * NotificationElement}.
   * @param statusBarNotification {@code StatusBarNotification} from which to extract information.
   * @return True if the given {@code StatusBarNotification} can be translated to a {@code
   *         NotificationElement}.
   */
  private boolean isValidNotificationElement(StatusBarNotification statusBarNotification) {
    // Sanity check.
    if (statusBarNotification == null) {
      return false;
    }
    // Each condition is computed separately; the extras bundle is read only when a Notification
    // exists, so a missing notification yields false without touching extras.
    boolean hasNotification = statusBarNotification.getNotification() != null;
    boolean hasResources = context.getResources() != null;
    boolean hasContentText = false;
    if (hasNotification) {
      Bundle bundle = statusBarNotification.getNotification().extras;
      CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
      CharSequence text = bundle.getCharSequence(Notification.EXTRA_TEXT);
      // Both title and text must be non-null and non-empty; either one missing rejects the
      // notification.
      hasContentText = title != null && title.length() > 0 && text != null && text.length() > 0;
    }
    return hasNotification && hasResources && hasContentText;
  }

  /**
   * Cancels any active rendering of notifications.
   */
  public void cancelAllNotificationRendering() {
    super.cancelAllElementRendering();
  }

  /**
   * Returns the offset fraction of the {@link NotificationView}, relative to the landscape display
   * height, in the direction with which it is revealed.
   */
  public float getOffsetFraction() {
    return getOffsetFractionPortraitOverride(isPortrait());
  }

  @Override
  public void handleOnOrientationChanged() {
    int currentOrientation = getViewOrientation();
    // Orientation value 1 selects the landscape layout here; the fraction is read on the axis of
    // the opposite layout because the view's orientation has already changed while the translation
    // still belongs to the old axis.
    boolean newOrientationUsesLandscapeLayout = (currentOrientation == 1);
    float offsetFraction = getOffsetFractionPortraitOverride(!newOrientationUsesLandscapeLayout);
    // Both axes are cleared so the old axis keeps no stale translation once setOffsetFraction
    // writes only the new one.
    setX(0);
    setY(0);
    // Reapply the previous offset fraction after the translation was cleared.  This setter method
    // alters the view's translation.
    setOffsetFraction(offsetFraction);
  }

  @Override
  public void onHide() {
    // When hidden, move this container completely off the screen.
    setOffsetFraction(-1.0f);
  }

  /**
   * Posts a new notification to be rendered.
   *
   * @param statusBarNotification the notification to be rendered.
   */
  public void onNotificationPosted(StatusBarNotification statusBarNotification) {
    // Invalid notifications are dropped silently, so requestRender only ever receives elements
    // that have a notification, resources and content text.
    if (!isValidNotificationElement(statusBarNotification)) {
      return;
    }
    requestRender(new NotificationElement(context, statusBarNotification));
  }

  /**
   * Removes a notification from the queue to be rendered.
   * @param statusBarNotification the {@code StatusBarNotification} to be canceled.
   */
  public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    // No validation here: the element is built only to be matched against queued elements, so
    // cancelling works even for notifications that were never rendered.
    cancelRender(new NotificationElement(context, statusBarNotification));
  }

  /**
   * Set the offset fraction of the {@link NotificationView}.
   * @param offsetFraction The fraction of the landscape display height by which the view is
   * offset.
   */
  public void setOffsetFraction(float offsetFraction) {
    // The sign of the X offset is inverted relative to Y; getOffsetFractionPortraitOverride
    // negates X back, so both methods must change together.
    if (isPortrait()) {
      // Portrait mode offsets along the X axis.
      setX(-offsetFraction * landscapeDisplayHeight);
    } else {
      // Landscape mode offsets along the Y axis.
      setY(offsetFraction * landscapeDisplayHeight);
    }
  }
}
