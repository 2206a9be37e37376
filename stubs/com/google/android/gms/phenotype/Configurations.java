// Stand-in for Play services' experiment snapshot (outside code): the flags of a package.
package com.google.android.gms.phenotype;

public class Configurations {
    /** The snapshot token. */
    public final String b;
    /** The server token. */
    public final String c;
    public final Configuration[] d;
    /** Whether the snapshot only changes the stored flags (else it replaces them). */
    public final boolean e;

    public Configurations(String snapshotToken, String serverToken, Configuration[] configurations, boolean isDelta) {
        this.b = snapshotToken;
        this.c = serverToken;
        this.d = configurations;
        this.e = isDelta;
    }
}
