/*
 * Listens for volume and stream-mute broadcasts while registered, and has the owner redraw its
 * volume display on each one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Observes audio and volume changes.
 */
final class VolumeChangeReceiver extends BroadcastReceiver {
  private QuickSettingsUi owner;
  private boolean registered = false;

  VolumeChangeReceiver(QuickSettingsUi owner) {
    super();
    this.owner = owner;
  }

  public final void register(Context context) {
    // The flag makes repeated register calls no-ops, so the receiver is added only once.
    if (!registered) {
      registered = true;
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
      intentFilter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
      context.registerReceiver(this, intentFilter);
    }
  }

  public final void unregister(Context context) {
    // Unregisters only after a matching register, because Android throws IllegalArgumentException
    // for a receiver that is not registered.
    if (registered) {
      registered = false;
      context.unregisterReceiver(this);
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    owner.showVolume();
  }
}
