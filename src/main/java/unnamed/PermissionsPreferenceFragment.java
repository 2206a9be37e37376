/*
 * Shows four special-permission preferences, indexed 0 overlay, 1 VR listener, 2 notification
 * policy and 3 notification listener, matching the indices SpecialPermissionHelper checks.
 * onCreate looks up each preference and gives it the settings intent for its index. Each onResume
 * re-checks grant state, sets icons and enabled flags, keeps separate lists of ungranted and
 * granted entries, and renumbers display order so ungranted entries come first. When every
 * permission is granted on resume, the hosting activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * Displays a list of special-permission objects to the user,
 * letting them know which of these permissions are enabled or disabled,
 * and allowing modification of those permissions.
 */
public class PermissionsPreferenceFragment extends PreferenceFragment {

  /**
   * Indexed by permission type and filled in onCreate, so the update methods must not run before
   * it.
   */
  private Preference[] permissionPreferences = new Preference[4];
  /**
   * Ungranted and granted preferences in display order; updatePreferenceState keeps each
   * preference in at most one of the two lists.
   */
  private ArrayList ungrantedPreferences = new ArrayList();
  private ArrayList grantedPreferences = new ArrayList();

  public final void updatePreferenceState(Preference permissionPreference, boolean isGranted) {
    if (isGranted) {
      permissionPreference.setIcon(PermissionIcons.ICON_PERMISSION_CHECKMARK);
    } else {
      permissionPreference.setIcon(PermissionIcons.ICON_PERMISSION_FAIL);
    }
    // Grey out preferences if they are already granted
    permissionPreference.setEnabled(!isGranted);
    // A preference is placed in a list on its first update. Later updates move it only when its
    // granted state flips.
    boolean existsInSet = grantedPreferences.contains(permissionPreference) || ungrantedPreferences.contains(
        permissionPreference);
    if (!existsInSet) {
      if (!isGranted) {
        ungrantedPreferences.add(permissionPreference);
      } else {
        grantedPreferences.add(permissionPreference);
      }
    } else if (isGranted && !grantedPreferences.contains(permissionPreference)) {
      ungrantedPreferences.remove(permissionPreference);
      // A newly granted preference goes to the front of the granted list, so the latest grant
      // sorts first among granted entries.
      grantedPreferences.add(0, permissionPreference);
    } else if (!isGranted && grantedPreferences.contains(permissionPreference)) {
      grantedPreferences.remove(permissionPreference);
      // A revoked preference goes to the end of the ungranted list.
      ungrantedPreferences.add(permissionPreference);
    }
  }

  public final void refreshPreferences(boolean finishWhenAllComplete) {
    // The activity finishes only when asked to and nothing is missing. Before Android N
    // countMissingPermissions returns 0, so a resume there finishes at once.
    if (!finishWhenAllComplete || !allPermissionsGranted()) {
      updateAllPreferences();
    } else {
      getActivity().finish();
      return;
    }

    // Sort lists such that the first element will be the top of the list.
    int numElements = 0;
    // Example: ungranted [A, B] and granted [C] give the orders A=0, B=1, C=2.
    for (Object next : ungrantedPreferences) {
      Preference ungrantedPreference = (Preference) next;
      ungrantedPreference.setOrder(numElements++);
    }
    for (Object next : grantedPreferences) {
      Preference grantedPreference = (Preference) next;
      grantedPreference.setOrder(numElements++);
    }
  }

  public boolean allPermissionsGranted() {
    return SpecialPermissionHelper.countMissingPermissions(getActivity()) == 0;
  }

  /**
   * Updates all permission preferences, disabling granted permissions and enabling ungranted ones.
   */
  public void updateAllPreferences() {
    for (int i = 0; i < 4; i++) {
      // Before Android N hasSpecialPermission returns false, so every entry shows as ungranted.
      updatePreferenceState(permissionPreferences[i],
          SpecialPermissionHelper.hasSpecialPermission(getActivity(), i));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(DimenResources.specialPermissionsScreen);
    PreferenceManager preferenceManager = getPreferenceManager();
    Resources resources = getResources();

    // Get preferences from resources and map to each of the "Special permissions"
    permissionPreferences[3] = preferenceManager.findPreference(
        resources.getString(StringRes.notificationListenerKey));
    permissionPreferences[2] = preferenceManager.findPreference(
        resources.getString(StringRes.notificationPolicyKey));
    permissionPreferences[0] = preferenceManager.findPreference(
        resources.getString(StringRes.overlayPermissionKey));
    permissionPreferences[1] = preferenceManager.findPreference(
        resources.getString(StringRes.vrListenerKey));

    // Set the Intent of each Preference.
    for (int i = 0; i < 4; i++) {
      Preference preference = permissionPreferences[i];
      Intent intent;
      // Below Android N the intent is null, so tapping a preference opens nothing.
      if (!SpecialPermissionHelper.isAndroidNOrLater()) {
        intent = null;
      } else {
        switch (i) {
          case 0:
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            break;
          case 1:
            intent = new Intent("android.settings.VR_LISTENER_SETTINGS");
            break;
          case 2:
            intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
            break;
          case 3:
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            break;
          default:
            // The default branch cannot be reached while the loop runs from 0 to 3.
            Log.w(SpecialPermissionHelper.TAG,
                new StringBuilder(36).append("Invalid permission type: ").append(i).toString());
            intent = null;
            break;
        }
      }
      preference.setIntent(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Passing true lets the screen close itself once the user returns with all permissions
    // granted.
    refreshPreferences(true);
  }
}
