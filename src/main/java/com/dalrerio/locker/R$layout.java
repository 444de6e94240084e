/*
 * Holds the integer identifiers of the app's layout resources as static final int constants.
 * Android code passes one of these to calls such as setContentView or LayoutInflater.inflate to
 * choose which layout to build. The class has no state and no methods, only these constants.
 */
package com.dalrerio.locker;

public final class R$layout {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. If
     * a value here changes, callers that were not recompiled keep the old id.
     */
    public static final int abc_action_bar_title_item = 2131492876;
    public static final int abc_action_bar_up_container = 2131492877;
    public static final int abc_action_menu_item_layout = 2131492878;
    public static final int abc_action_menu_layout = 2131492879;
    public static final int abc_action_mode_bar = 2131492880;
    public static final int abc_action_mode_close_item_material = 2131492881;
    public static final int abc_activity_chooser_view = 2131492882;
    public static final int abc_activity_chooser_view_list_item = 2131492883;
    public static final int abc_alert_dialog_button_bar_material = 2131492884;
    public static final int abc_alert_dialog_material = 2131492885;
    public static final int abc_alert_dialog_title_material = 2131492886;
    public static final int abc_cascading_menu_item_layout = 2131492887;
    public static final int abc_dialog_title_material = 2131492888;
    public static final int abc_expanded_menu_layout = 2131492889;
    public static final int abc_list_menu_item_checkbox = 2131492890;
    public static final int abc_list_menu_item_icon = 2131492891;
    public static final int abc_list_menu_item_layout = 2131492892;
    public static final int abc_list_menu_item_radio = 2131492893;
    public static final int abc_popup_menu_header_item_layout = 2131492894;
    public static final int abc_popup_menu_item_layout = 2131492895;
    public static final int abc_screen_content_include = 2131492896;
    public static final int abc_screen_simple = 2131492897;
    public static final int abc_screen_simple_overlay_action_mode = 2131492898;
    public static final int abc_screen_toolbar = 2131492899;
    public static final int abc_search_dropdown_item_icons_2line = 2131492900;
    public static final int abc_search_view = 2131492901;
    public static final int abc_select_dialog_material = 2131492902;
    public static final int abc_tooltip = 2131492903;
    /**
     * Values rise through the list but are not consecutive: abc_tooltip is 2131492903 and
     * activity_lock is 2131492913, a step of 10. Code must name each constant and never work out
     * one id by adding an offset to another.
     */
    public static final int activity_lock = 2131492913;
    public static final int activity_locker = 2131492914;
    public static final int activity_main = 2131492915;
    /**
     * Ids within this class share one numeric range, so any layout id compared against a string or
     * mipmap id here never matches.
     */
    public static final int locker_setting_item = 2131493069;
    public static final int notification_action = 2131493076;
    public static final int notification_action_tombstone = 2131493077;
    public static final int notification_template_custom_big = 2131493084;
    public static final int notification_template_icon_group = 2131493085;
    public static final int notification_template_part_chronometer = 2131493089;
    public static final int notification_template_part_time = 2131493090;
    public static final int select_dialog_item_material = 2131493112;
    public static final int select_dialog_multichoice_material = 2131493113;
    public static final int select_dialog_singlechoice_material = 2131493114;
    public static final int support_simple_spinner_dropdown_item = 2131493121;
    public static final int touch_pull_down_view = 2131493124;
    public static final int touch_to_unlock_view = 2131493125;

    /**
     * The private constructor and the final class mean it cannot be created or extended; code
     * reads the constants only through the class name.
     */
    private R$layout() {
    }
}
