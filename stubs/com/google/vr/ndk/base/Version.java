package com.google.vr.ndk.base;

/**
 * Stand-in for the VR NDK's version class: a major.minor.patch version, and CURRENT, the version
 * of the native stand-in library that this build ships.
 */
public class Version {
    public static final Version CURRENT = new Version(1, 0, 0);

    private final int major;
    private final int minor;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /** True if this version is the same as or newer than {@code other}. */
    public boolean isAtLeast(Version other) {
        if (major != other.major) {
            return major > other.major;
        }
        if (minor != other.minor) {
            return minor > other.minor;
        }
        return patch >= other.patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
