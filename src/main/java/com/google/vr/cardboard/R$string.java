/*
 * Integer IDs for string resources covering dialog titles, messages and button labels, content
 * descriptions and viewer prompts.
 */
package com.google.vr.cardboard;

public final class R$string {
    /**
     * Content-description strings are paired with the back and settings buttons.
     */
    public static final int back_button_content_description = 2131689507;
    public static final int cancel_button = 2131689515;
    public static final int dialog_button_got_it = 2131689577;
    public static final int dialog_button_open_help_center = 2131689578;
    /**
     * Titles and messages come in matching pairs, such as dialog_title_vr_core_not_installed with
     * dialog_vr_core_not_installed.
     */
    public static final int dialog_message_incompatible_phone = 2131689579;
    public static final int dialog_message_no_cardboard = 2131689580;
    public static final int dialog_message_setup = 2131689581;
    public static final int dialog_title = 2131689582;
    public static final int dialog_title_incompatible_phone = 2131689583;
    public static final int dialog_title_vr_core_not_enabled = 2131689584;
    public static final int dialog_title_vr_core_not_installed = 2131689585;
    public static final int dialog_title_warning = 2131689586;
    public static final int dialog_vr_core_not_enabled = 2131689587;
    public static final int dialog_vr_core_not_installed = 2131689588;
    /**
     * Labels for buttons that lead to the Play Store or the VR listener settings.
     */
    public static final int go_to_playstore_button = 2131689597;
    public static final int go_to_vr_listeners_settings_button = 2131689598;
    public static final int gvr_vr_mode_component = 2131689599;
    public static final int no_browser_text = 2131689605;
    public static final int place_your_phone_into_cardboard = 2131689658;
    /**
     * Two variants of the placement prompt: one for Cardboard and one for a named viewer format.
     */
    public static final int place_your_viewer_into_viewer_format = 2131689659;
    public static final int settings_button_content_description = 2131689766;
    public static final int setup_button = 2131689768;
    /**
     * Action and prompt text for switching viewers.
     */
    public static final int switch_viewer_action = 2131689774;
    public static final int switch_viewer_prompt = 2131689775;
}
