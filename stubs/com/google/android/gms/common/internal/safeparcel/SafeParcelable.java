// Stand-in for Play services' SafeParcelable marker (outside code): a Parcelable written as
// numbered fields through unnamed.ApiUtils.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
