package com.google.vr.cardboard;

import com.google.vrtoolkit.cardboard.proto.nano.Phone;

/**
 * Phone display parameters that override what the phone reports about itself.
 */
public final class PhoneParams {
    /** The project holds no table of phones with a known PPI override, so there is none. */
    public static Phone.PhoneParams getPpiOverride() {
        // Callers always get null here and keep what the phone reports.
        return null;
    }
}
