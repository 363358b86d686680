/*
 * Maps string resource names to integer identifiers held in public static fields; the class has no
 * logic, so it only supplies these values to whatever reads them.
 */
package com.jalnotra.oaid;

public final class R$string {
    /**
     * These fields are static but not final, so any code can reassign them at runtime, and every
     * later reader sees the change; they are also not compile-time constants, so they cannot serve
     * as switch case labels.
     */
    public static int abc_action_bar_home_description = 0x7f100000;
    public static int abc_action_bar_up_description = 0x7f100001;
    public static int abc_action_menu_overflow_description = 0x7f100002;
    public static int abc_action_mode_done = 0x7f100003;
    public static int abc_activity_chooser_view_see_all = 0x7f100004;
    public static int abc_activitychooserview_choose_application = 0x7f100005;
    public static int abc_capital_off = 0x7f100006;
    public static int abc_capital_on = 0x7f100007;
    public static int abc_menu_alt_shortcut_label = 0x7f100008;
    public static int abc_menu_ctrl_shortcut_label = 0x7f100009;
    public static int abc_menu_delete_shortcut_label = 0x7f10000a;
    public static int abc_menu_enter_shortcut_label = 0x7f10000b;
    public static int abc_menu_function_shortcut_label = 0x7f10000c;
    public static int abc_menu_meta_shortcut_label = 0x7f10000d;
    public static int abc_menu_shift_shortcut_label = 0x7f10000e;
    public static int abc_menu_space_shortcut_label = 0x7f10000f;
    public static int abc_menu_sym_shortcut_label = 0x7f100010;
    public static int abc_prepend_shortcut_label = 0x7f100011;
    public static int abc_search_hint = 0x7f100012;
    public static int abc_searchview_description_clear = 0x7f100013;
    public static int abc_searchview_description_query = 0x7f100014;
    public static int abc_searchview_description_search = 0x7f100015;
    public static int abc_searchview_description_submit = 0x7f100016;
    public static int abc_searchview_description_voice = 0x7f100017;
    public static int abc_shareactionprovider_share_with = 0x7f100018;
    public static int abc_shareactionprovider_share_with_application = 0x7f100019;
    public static int abc_toolbar_collapse_description = 0x7f10001a;
    /**
     * Identifiers are not one dense run: the abc_ block ends at 0x7f10001a, then this field jumps
     * to 0x7f1000ec, so never derive one id from another by offset.
     */
    public static int search_menu_title = 0x7f1000ec;
    public static int status_bar_notification_info_overflow = 0x7f1000f3;

    /**
     * Every member is static, so an instance holds no state of its own.
     */
    public R$string() {
    }
}
