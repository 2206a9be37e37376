/*
 * Integer view resource IDs, declared as compile-time constants so javac copies each value into
 * any class that reads it.
 */
package com.google.vr.cardboard;

public final class R$id {
    /**
     * Shares its name with a layout constant but is a separate view ID.
     */
    public static final int back_button = 2131558597;
    public static final int divider = 2131558586;
    public static final int transition_bottom_frame = 2131558600;
    public static final int transition_frame = 2131558596;
    public static final int transition_icon = 2131558599;
    public static final int transition_question_text = 2131558601;
    public static final int transition_switch_action = 2131558602;
    public static final int transition_text = 2131558594;
    public static final int transition_top_frame = 2131558598;
    public static final int ui_alignment_marker = 2131558604;
    public static final int ui_back_button = 2131558603;
    public static final int ui_settings_button = 2131558605;
}
