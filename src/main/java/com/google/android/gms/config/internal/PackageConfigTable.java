/*
 * Wraps a single Bundle with a version code and writes both to a Parcel as fields 1 and 2.
 */
package com.google.android.gms.config.internal;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.PackageConfigTableCreator;

public class PackageConfigTable extends AbstractSafeParcelable {
    
    public static final PackageConfigTableCreator CREATOR = new PackageConfigTableCreator();
    final int versionCode;
    /**
     * The constructor stores the caller's Bundle reference itself. Changes the caller makes to
     * that Bundle later still show up when this object is written.
     */
    public final Bundle configBundle;

    public PackageConfigTable(int versionCode, Bundle configBundle) {

        this.versionCode = versionCode;
        this.configBundle = configBundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeBundle(dest, 2, this.configBundle, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
