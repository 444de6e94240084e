/*
 * Holds the integer identifiers of the app's string resources as static final int constants.
 * Android code passes one to Resources.getString or Context.getString, or to a view's setText, to
 * get the text for the current locale. The class has no state or behaviour of its own. Its private
 * constructor means the constants are read only through the class name.
 */
package com.dalrerio.locker;

public final class R$string {
    /**
     * The values are compile-time constants, so Java copies them into classes that read them. A
     * value changed here leaves callers that were not recompiled holding the old number.
     */
    public static final int abc_action_bar_home_description = 2131755012;
    public static final int abc_action_bar_up_description = 2131755013;
    public static final int abc_action_menu_overflow_description = 2131755014;
    public static final int abc_action_mode_done = 2131755015;
    public static final int abc_activity_chooser_view_see_all = 2131755016;
    public static final int abc_activitychooserview_choose_application = 2131755017;
    public static final int abc_capital_off = 2131755018;
    public static final int abc_capital_on = 2131755019;
    public static final int abc_font_family_body_1_material = 2131755020;
    public static final int abc_font_family_body_2_material = 2131755021;
    public static final int abc_font_family_button_material = 2131755022;
    public static final int abc_font_family_caption_material = 2131755023;
    public static final int abc_font_family_display_1_material = 2131755024;
    public static final int abc_font_family_display_2_material = 2131755025;
    public static final int abc_font_family_display_3_material = 2131755026;
    public static final int abc_font_family_display_4_material = 2131755027;
    public static final int abc_font_family_headline_material = 2131755028;
    public static final int abc_font_family_menu_material = 2131755029;
    public static final int abc_font_family_subhead_material = 2131755030;
    public static final int abc_font_family_title_material = 2131755031;
    public static final int abc_menu_alt_shortcut_label = 2131755032;
    public static final int abc_menu_ctrl_shortcut_label = 2131755033;
    public static final int abc_menu_delete_shortcut_label = 2131755034;
    public static final int abc_menu_enter_shortcut_label = 2131755035;
    public static final int abc_menu_function_shortcut_label = 2131755036;
    public static final int abc_menu_meta_shortcut_label = 2131755037;
    public static final int abc_menu_shift_shortcut_label = 2131755038;
    public static final int abc_menu_space_shortcut_label = 2131755039;
    public static final int abc_menu_sym_shortcut_label = 2131755040;
    public static final int abc_prepend_shortcut_label = 2131755041;
    public static final int abc_search_hint = 2131755042;
    public static final int abc_searchview_description_clear = 2131755043;
    public static final int abc_searchview_description_query = 2131755044;
    public static final int abc_searchview_description_search = 2131755045;
    public static final int abc_searchview_description_submit = 2131755046;
    public static final int abc_searchview_description_voice = 2131755047;
    public static final int abc_shareactionprovider_share_with = 2131755048;
    public static final int abc_shareactionprovider_share_with_application = 2131755049;
    public static final int abc_toolbar_collapse_description = 2131755050;
    /**
     * The ids run in rising order but skip ahead at this point: abc_toolbar_collapse_description
     * is 2131755050 and app_name is 2131755051, while the next constant is 2131755237.
     */
    public static final int app_name = 2131755051;
    /**
     * The steps between these unlock-gesture texts are uneven: 2131755237, 2131755240, 2131755242,
     * 2131755245. Code must refer to each constant by name and never derive one from another.
     */
    public static final int pull_canceled = 2131755237;
    public static final int release_to_unlock = 2131755240;
    public static final int search_menu_title = 2131755242;
    public static final int slide_up_to_unlock = 2131755245;
    public static final int status_bar_notification_info_overflow = 2131755246;

    /**
     * Keeps the class from being created, because it exists only to group its constants.
     */
    private R$string() {
    }
}
