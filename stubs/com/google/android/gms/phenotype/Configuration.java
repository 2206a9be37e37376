// Stand-in for Play services' experiment configuration (outside code): flags set and deleted.
package com.google.android.gms.phenotype;

public class Configuration {
    public final Flag[] c;
    /** Names of deleted flags. */
    public final String[] d;

    public Configuration(Flag[] flags, String[] deletedNames) {
        this.c = flags;
        this.d = deletedNames;
    }
}
