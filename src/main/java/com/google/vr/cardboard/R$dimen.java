/*
 * Integer IDs for dimension resources; as compile-time constants they are inlined into callers.
 */
package com.google.vr.cardboard;

public final class R$dimen {
    public static final int alignment_marker_height = 2131492936;
    public static final int alignment_marker_thickness = 2131492937;
    public static final int transition_bottom_bar_height = 2131493035;
}
