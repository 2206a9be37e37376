package com.google.vr.vrcore.base;

/** Constants shared across VrCore components. */
public class Consts {

  /** Name of the shared preference file for VrCore settings. */
  public static final String SHARED_PREFERENCES_SETTINGS_FILE = "VrCoreSettings";

  /** Link to the online help center for Cardboard. */
  public static final String CARDBOARD_HELP_CENTER_LINK = "https://support.google.com/cardboard";

  /** Link to the online help center for Daydream. */
  public static final String DAYDREAM_HELP_CENTER_LINK = "https://support.google.com/daydream";

  /** The class name for the VR Welcome activity. */
  public static final String VR_WELCOME_ACTIVITY_CLASS =
      "com.unity3d.player.UnityPlayerActivity";

  /** Class name of the Metaworld activity. */
  public static final String METAWORLD_CLASS_NAME =
      "com.google.vr.vrcore.daydream.MetaworldActivity";

  /** Action name for launching VR settings. */
  public static final String VR_SETTINGS_ACTION = "com.google.intent.action.vr.VR_SETTINGS";

  /** The action name for the VR Homescreen intent. */
  public static final String VR_HOME_INTENT_ACTION = "android.intent.action.VR_HOME";

  /** VR Home launcher class. */
  public static final String VR_HOME_LAUNCHER_CLASS = "com.google.vr.app.Launcher.Launcher";

  /** Action that indicates that an NFC tag with a VR trigger has been scanned. */
  public static final String VR_NFC_SCANNED_ACTION = "com.google.intent.action.vr.VR_NFC_SCANNED";

  /** Action that indicates that an NFC tag with a VR trigger has been removed. */
  public static final String VR_NFC_REMOVED_ACTION = "com.google.intent.action.vr.VR_NFC_REMOVED";

  /** Action that indicates that an simulated NFC tag with a VR trigger has been scanned. */
  public static final String SIM_NFC_SCANNED_ACTION = "com.google.vr.vrcore.SIM_NFC_SCANNED";

  /** String that identifies the VR App Home Package. */
  public static final String PROD_VR_HOME_PACKAGE_NAME = "com.google.android.vr.home";

  /** String that identifies the developer VR App Home Package. */
  public static final String DEV_VR_HOME_PACKAGE_NAME = "com.google.android.vr.home.dev";

  /** List of Package Names for VR Home. */
  public static final String[] VR_HOME_PACKAGE_NAMES = {
      DEV_VR_HOME_PACKAGE_NAME, PROD_VR_HOME_PACKAGE_NAME
  };

  /** List of Package Names for Controller Home button event. */
  public static final String[] CONTROLLER_HOME_BUTTON_WHITELIST = {
      DEV_VR_HOME_PACKAGE_NAME, PROD_VR_HOME_PACKAGE_NAME, "com.google.android.vr.home.welcome"
  };

  /** VR Keyboard apk package name. */
  public static final String VR_KEYBOARD_PACKAGE_NAME = "com.google.android.vr.inputmethod";

  /** Intent action to launch VR keyboard settings. */
  public static final String VR_KEYBOARD_SETTINGS_ACTION =
      "com.google.android.vr.inputmethod.action.SETTINGS";

  /** Grace period after launching a VR activity. */
  public static final long VR_LAUNCH_GRACE_PERIOD_DURATION_MILLIS = 15 * 1000; // 15s

  /**
   * Notification IDs for VrCore's notifications. They must stay distinct, because posting a
   * notification with an ID already in use replaces the one shown under that ID rather than adding
   * a second one.
   */
  public static final int OTA_SERVICE_ONGOING_NOTIFICATION_ID = 1;
  /**
   * Reused for every crash notification, so a later crash replaces the earlier notice rather than
   * stacking another.
   */
  public static final int CRASH_NOTIFICATION_ID  = 2;
  /**
   * The thermal warning keeps its own ID so it never replaces an ongoing update or crash
   * notification.
   */
  public static final int THERMAL_WARNING_NOTIFICATION_ID = 3;
  /**
   * When adding an ID, pick the next unused number rather than reusing one of the values above.
   */
  public static final int CONTROLLER_BATTERY_LOW_NOTIFICATION_ID = 4;
}
