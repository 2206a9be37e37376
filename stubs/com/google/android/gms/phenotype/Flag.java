// Stand-in for Play services' experiment flag (outside code): a name and a value of one type.
package com.google.android.gms.phenotype;

public class Flag {
    public final String b;
    public final long c;
    public final boolean d;
    public final double e;
    public final String f;
    public final byte[] g;
    /** The value type: 1 long, 2 boolean, 3 double, 4 String, 5 bytes. */
    public final int h;

    private Flag(String name, long longValue, boolean booleanValue, double doubleValue, String stringValue,
            byte[] bytesValue, int type) {
        this.b = name;
        this.c = longValue;
        this.d = booleanValue;
        this.e = doubleValue;
        this.f = stringValue;
        this.g = bytesValue;
        this.h = type;
    }

    public Flag(String name, long value) {
        this(name, value, false, 0, null, null, 1);
    }

    public Flag(String name, boolean value) {
        this(name, 0, value, 0, null, null, 2);
    }

    public Flag(String name, String value) {
        this(name, 0, false, 0, value, null, 4);
    }
}
