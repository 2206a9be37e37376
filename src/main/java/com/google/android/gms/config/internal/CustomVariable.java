/*
 * Name/value string pair with a version code, written to a Parcel as fields 1 to 3. The
 * two-argument constructor supplies version code 1.
 */
package com.google.android.gms.config.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.CustomVariableCreator;

public class CustomVariable extends AbstractSafeParcelable {

    public static final CustomVariableCreator CREATOR = new CustomVariableCreator();
    final int versionCode;
    final String name;
    final String value;

    public CustomVariable(int versionCode, String name, String value) {

        this.versionCode = versionCode;
        this.name = name;
        this.value = value;
    }

    public CustomVariable(String name, String value) {
        this(1, name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        // The name goes in field 2 and the value in field 3. Swapping the ids here would swap the
        // two strings for anything that reads this parcel by id.
        ApiUtils.writeString(dest, 2, this.name, false);
        ApiUtils.writeString(dest, 3, this.value, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
