/*
 * Integer IDs for layout resources; back_button here is a layout, distinct from the view ID of the
 * same name.
 */
package com.google.vr.cardboard;

public final class R$layout {
    public static final int back_button = 2130968606;
    public static final int settings_button = 2130968648;
    public static final int transition_view = 2130968651;
    public static final int ui_layer = 2130968652;
    public static final int ui_layer_with_portrait_support = 2130968653;
}
