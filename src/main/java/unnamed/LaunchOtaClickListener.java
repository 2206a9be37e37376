package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.google.vr.vrcore.daydream.OtaActivity;

/**
 * Triggered when user has clicked to start OTA through OtaActivity.
 */
final class LaunchOtaClickListener implements OnClickListener {

  private OtaPromptDialogFragment fragment;
  private String mac;

  /**
   * Starts OtaActivity from the OTA prompt's positive button and passes along the MAC string this
   * listener was built with.
   */
  LaunchOtaClickListener(OtaPromptDialogFragment fragment, String mac) {
    this.fragment = fragment;
    // Comes from the dialog arguments. It may be null, in which case the "mac" extra is put as
    // null.
    this.mac = mac;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (fragment.getActivity() == null) {
      return;
    }
    String macText = String.valueOf(mac);
    new StringBuilder(macText.length() + 24).append("Launching OTA w/ MAC: ").append(macText);

    Intent intent = new Intent(fragment.getActivity(), OtaActivity.class);
    intent.putExtra("mac", mac);
    fragment.getActivity().startActivity(intent);
  }

}
