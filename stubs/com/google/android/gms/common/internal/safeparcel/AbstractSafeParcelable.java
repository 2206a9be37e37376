// Stand-in for Play services' SafeParcelable base class (outside code); subclasses write their
// own fields.
package com.google.android.gms.common.internal.safeparcel;

public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
