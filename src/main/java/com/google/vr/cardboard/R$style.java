package com.google.vr.cardboard;

/**
 * Integer IDs for style and theme resources, inlined into callers as compile-time constants.
 */
public final class R$style {
    public static final int GvrDialogTheme = 2131755152;
    public static final int NoSystemUI = 2131755153;
    public static final int UiButton = 2131755280;
    public static final int VrActivityTheme = 2131755282;
}
