/*
 * Maps each string resource name to the integer ID that the platform's resource APIs accept, such
 * as Context.getString(int) or TextView.setText(int). A field holds only the ID, and the text is
 * fetched from the package's resources when that call runs. Fields are listed in alphabetical name
 * order, and their values rise strictly from first to last, in runs of consecutive numbers broken
 * by gaps. Every field is static but not final, so callers read the current value through the
 * class at run time instead of having it folded in as a constant, and an assignment anywhere
 * changes the ID that all later readers see.
 */
package com.jalnotra.open;

/**
 * The class is final, so it cannot be subclassed, and it declares no instance state; callers use
 * its static fields as R$string.name. Renaming a field breaks every source reference to that name.
 * Changing a value makes lookups resolve a different resource or, if no resource has that ID, fail
 * with Resources.NotFoundException.
 */
public final class R$string {
    /**
     * This is the lowest ID in the class. From here through abc_toolbar_collapse_description, the
     * 27 abc_ fields take the consecutive values 2131755008 to 2131755034, each exactly one above
     * the field before it. Any new value placed inside this run would duplicate a neighbour's
     * value.
     */
    public static int abc_action_bar_home_description = 2131755008;
    public static int abc_action_bar_up_description = 2131755009;
    public static int abc_action_menu_overflow_description = 2131755010;
    public static int abc_action_mode_done = 2131755011;
    public static int abc_activity_chooser_view_see_all = 2131755012;
    public static int abc_activitychooserview_choose_application = 2131755013;
    public static int abc_capital_off = 2131755014;
    public static int abc_capital_on = 2131755015;
    /**
     * The nine *_shortcut_label fields from here to abc_menu_sym_shortcut_label hold 2131755016
     * through 2131755024, and abc_prepend_shortcut_label follows at 2131755025. Their names share
     * one suffix, but each is a separate resource with its own ID.
     */
    public static int abc_menu_alt_shortcut_label = 2131755016;
    public static int abc_menu_ctrl_shortcut_label = 2131755017;
    public static int abc_menu_delete_shortcut_label = 2131755018;
    public static int abc_menu_enter_shortcut_label = 2131755019;
    public static int abc_menu_function_shortcut_label = 2131755020;
    public static int abc_menu_meta_shortcut_label = 2131755021;
    public static int abc_menu_shift_shortcut_label = 2131755022;
    public static int abc_menu_space_shortcut_label = 2131755023;
    public static int abc_menu_sym_shortcut_label = 2131755024;
    public static int abc_prepend_shortcut_label = 2131755025;
    public static int abc_search_hint = 2131755026;
    public static int abc_searchview_description_clear = 2131755027;
    public static int abc_searchview_description_query = 2131755028;
    public static int abc_searchview_description_search = 2131755029;
    public static int abc_searchview_description_submit = 2131755030;
    public static int abc_searchview_description_voice = 2131755031;
    public static int abc_shareactionprovider_share_with = 2131755032;
    public static int abc_shareactionprovider_share_with_application = 2131755033;
    public static int abc_toolbar_collapse_description = 2131755034;
    /**
     * aes_seed is 2131755035 and app_name is 2131755037, so 2131755036 belongs to no field in this
     * class, and code that holds that number cannot be traced back to a name here. Like every
     * field, aes_seed carries only an ID, not the resource's text.
     */
    public static int aes_seed = 2131755035;
    public static int app_name = 2131755037;
    public static int appbar_scrolling_view_behavior = 2131755038;
    public static int banner_app_name = 2131755039;
    public static int bottom_sheet_behavior = 2131755040;
    /**
     * The jump from 2131755040 to 2131755053 leaves twelve values, 2131755041 through 2131755052,
     * with no field here. character_counter_pattern then skips 2131755054 as well, so the two
     * character_counter_ fields do not have adjacent numbers even though their names are adjacent.
     */
    public static int character_counter_content_description = 2131755053;
    public static int character_counter_pattern = 2131755055;
    public static int fab_transformation_scrim_behavior = 2131755063;
    public static int fab_transformation_sheet_behavior = 2131755064;
    public static int hide_bottom_view_on_scroll_behavior = 2131755068;
    public static int interstitial_app_name = 2131755070;
    /**
     * The five jad_ fields run without gaps from 2131755072 to 2131755076, and the ksad_ run below
     * starts at the very next value.
     */
    public static int jad_ad = 2131755072;
    public static int jad_ad_txt = 2131755073;
    public static int jad_download_now = 2131755074;
    public static int jad_logo_txt = 2131755075;
    public static int jad_sdk_name = 2131755076;
    /**
     * From ksad_ad_default_username_normal at 2131755077 to ksad_watch_continue at 2131755110, 34
     * ksad_ fields take consecutive values. The order within the run is alphabetical, so
     * ksad_request_install_nagative (2131755101) comes before ksad_request_install_positive
     * (2131755102) by spelling alone.
     */
    public static int ksad_ad_default_username_normal = 2131755077;
    public static int ksad_card_tips_interested = 2131755078;
    public static int ksad_card_tips_pre = 2131755079;
    public static int ksad_click_immediate = 2131755080;
    public static int ksad_data_error_toast = 2131755081;
    public static int ksad_deep_link_dialog_content = 2131755082;
    public static int ksad_default_no_more_tip_or_toast_txt = 2131755083;
    public static int ksad_download_kwai_waiting = 2131755084;
    public static int ksad_half_page_loading_error_tip = 2131755085;
    public static int ksad_install_tips = 2131755086;
    public static int ksad_launch_tips = 2131755087;
    public static int ksad_leave_persist = 2131755088;
    public static int ksad_left_slide_to_next = 2131755089;
    public static int ksad_live_end = 2131755090;
    public static int ksad_network_error_toast = 2131755091;
    public static int ksad_no_title_common_dialog_negativebtn_title = 2131755092;
    public static int ksad_no_title_common_dialog_positivebtn_title = 2131755093;
    public static int ksad_page_load_no_more_tip = 2131755094;
    public static int ksad_page_loading_data_error_sub_title = 2131755095;
    public static int ksad_page_loading_data_error_title = 2131755096;
    public static int ksad_page_loading_error_retry = 2131755097;
    public static int ksad_page_loading_network_error_sub_title = 2131755098;
    public static int ksad_page_loading_network_error_title = 2131755099;
    public static int ksad_request_install_content = 2131755100;
    public static int ksad_request_install_nagative = 2131755101;
    public static int ksad_request_install_positive = 2131755102;
    public static int ksad_request_install_title = 2131755103;
    public static int ksad_reward_playable_load_error_toast = 2131755104;
    public static int ksad_reward_success_tip = 2131755105;
    public static int ksad_right_slide_to_return = 2131755106;
    public static int ksad_see_detail = 2131755107;
    public static int ksad_skip_text = 2131755108;
    public static int ksad_splash_preload_tips_text = 2131755109;
    public static int ksad_watch_continue = 2131755110;
    /**
     * live_in_loading and live_in_loading_failed continue directly after the ksad_ run, at
     * 2131755111 and 2131755112.
     */
    public static int live_in_loading = 2131755111;
    public static int live_in_loading_failed = 2131755112;
    /**
     * mtrl_chip_close_icon_content_description is 2131755163, which is fifty above
     * live_in_loading_failed at 2131755112. native_app_name then jumps a further fifty to
     * 2131755213. The values in between have no field here, so nearby-looking IDs are no guide to
     * which name they belong to.
     */
    public static int mtrl_chip_close_icon_content_description = 2131755163;
    public static int native_app_name = 2131755213;
    /**
     * password_toggle_content_description (2131755215) and the four path_password_ fields
     * (2131755216 to 2131755219) form one unbroken run. The values 2131755214 before it and
     * 2131755220 after it have no field.
     */
    public static int password_toggle_content_description = 2131755215;
    public static int path_password_eye = 2131755216;
    public static int path_password_eye_mask_strike_through = 2131755217;
    public static int path_password_eye_mask_visible = 2131755218;
    public static int path_password_strike_through = 2131755219;
    /**
     * privateKeyP2 is the only mixed-case name in the class. It sorts by its leading lowercase
     * letters, between path_password_strike_through and qy_back, and its value 2131755221 keeps
     * the rising order.
     */
    public static int privateKeyP2 = 2131755221;
    /**
     * The 22 qy_ fields hold 2131755222 through 2131755243 with no gaps. As a result, qy_back is
     * one above privateKeyP2, and qy_video_loading_failed is one below search_menu_title.
     */
    public static int qy_back = 2131755222;
    public static int qy_btn_title_detail = 2131755223;
    public static int qy_btn_title_download = 2131755224;
    public static int qy_button_submit = 2131755225;
    public static int qy_click_to_restart = 2131755226;
    public static int qy_close_ad = 2131755227;
    public static int qy_download = 2131755228;
    public static int qy_feedback_detail_contact_hint = 2131755229;
    public static int qy_feedback_detail_message_hint = 2131755230;
    public static int qy_feedback_title = 2131755231;
    public static int qy_learn_more = 2131755232;
    public static int qy_loading = 2131755233;
    public static int qy_no_url = 2131755234;
    public static int qy_player_error = 2131755235;
    public static int qy_replay = 2131755236;
    public static int qy_scale_button = 2131755237;
    public static int qy_tips_not_wifi = 2131755238;
    public static int qy_tips_not_wifi_cancel = 2131755239;
    public static int qy_tips_not_wifi_confirm = 2131755240;
    public static int qy_turn_button = 2131755241;
    public static int qy_video_begin = 2131755242;
    public static int qy_video_loading_failed = 2131755243;
    /**
     * search_menu_title (2131755244) is followed by splash_app_name at 2131755250, which leaves
     * 2131755245 to 2131755249 unnamed here. status_bar_notification_info_overflow follows at
     * 2131755251, and 2131755252 is skipped before title_pause_video.
     */
    public static int search_menu_title = 2131755244;
    public static int splash_app_name = 2131755250;
    public static int status_bar_notification_info_overflow = 2131755251;
    public static int title_pause_video = 2131755253;
    public static int title_resume_video = 2131755254;
    public static int title_start_video = 2131755255;
    /**
     * tt_00_00 opens the largest block: 173 tt_ fields from 2131755256 here to tt_will_play at
     * 2131755428, each exactly one above the field before it. Digits sort before letters, which is
     * why tt_00_00 comes ahead of tt_ad.
     */
    public static int tt_00_00 = 2131755256;
    public static int tt_ad = 2131755257;
    public static int tt_ad_logo_txt = 2131755258;
    public static int tt_agg_page_close = 2131755259;
    public static int tt_app_name = 2131755260;
    public static int tt_app_privacy_dialog_title = 2131755261;
    /**
     * The 49 tt_appdownloader_ fields sit inside the tt_ block at 2131755262 through 2131755310.
     * tt_appdownloader_button_cancel_download is the first of them and
     * tt_appdownloader_wifi_required_title is the last.
     */
    public static int tt_appdownloader_button_cancel_download = 2131755262;
    public static int tt_appdownloader_button_queue_for_wifi = 2131755263;
    public static int tt_appdownloader_button_start_now = 2131755264;
    public static int tt_appdownloader_download_percent = 2131755265;
    public static int tt_appdownloader_download_remaining = 2131755266;
    public static int tt_appdownloader_download_unknown_title = 2131755267;
    public static int tt_appdownloader_duration_hours = 2131755268;
    public static int tt_appdownloader_duration_minutes = 2131755269;
    public static int tt_appdownloader_duration_seconds = 2131755270;
    public static int tt_appdownloader_jump_unknown_source = 2131755271;
    public static int tt_appdownloader_label_cancel = 2131755272;
    public static int tt_appdownloader_label_cancel_directly = 2131755273;
    public static int tt_appdownloader_label_ok = 2131755274;
    public static int tt_appdownloader_label_reserve_wifi = 2131755275;
    public static int tt_appdownloader_notification_download = 2131755276;
    public static int tt_appdownloader_notification_download_complete_open = 2131755277;
    public static int tt_appdownloader_notification_download_complete_with_install = 2131755278;
    public static int tt_appdownloader_notification_download_complete_without_install = 2131755279;
    public static int tt_appdownloader_notification_download_continue = 2131755280;
    public static int tt_appdownloader_notification_download_delete = 2131755281;
    public static int tt_appdownloader_notification_download_failed = 2131755282;
    public static int tt_appdownloader_notification_download_install = 2131755283;
    public static int tt_appdownloader_notification_download_open = 2131755284;
    public static int tt_appdownloader_notification_download_pause = 2131755285;
    public static int tt_appdownloader_notification_download_restart = 2131755286;
    public static int tt_appdownloader_notification_download_resume = 2131755287;
    public static int tt_appdownloader_notification_download_space_failed = 2131755288;
    public static int tt_appdownloader_notification_download_waiting_net = 2131755289;
    public static int tt_appdownloader_notification_download_waiting_wifi = 2131755290;
    public static int tt_appdownloader_notification_downloading = 2131755291;
    public static int tt_appdownloader_notification_install_finished_open = 2131755292;
    public static int tt_appdownloader_notification_insufficient_space_error = 2131755293;
    public static int tt_appdownloader_notification_need_wifi_for_size = 2131755294;
    public static int tt_appdownloader_notification_no_internet_error = 2131755295;
    public static int tt_appdownloader_notification_no_wifi_and_in_net = 2131755296;
    public static int tt_appdownloader_notification_paused_in_background = 2131755297;
    public static int tt_appdownloader_notification_pausing = 2131755298;
    public static int tt_appdownloader_notification_prepare = 2131755299;
    public static int tt_appdownloader_notification_request_btn_no = 2131755300;
    public static int tt_appdownloader_notification_request_btn_yes = 2131755301;
    public static int tt_appdownloader_notification_request_message = 2131755302;
    public static int tt_appdownloader_notification_request_title = 2131755303;
    public static int tt_appdownloader_notification_waiting_download_complete_handler = 2131755304;
    public static int tt_appdownloader_resume_in_wifi = 2131755305;
    public static int tt_appdownloader_tip = 2131755306;
    public static int tt_appdownloader_wifi_recommended_body = 2131755307;
    public static int tt_appdownloader_wifi_recommended_title = 2131755308;
    public static int tt_appdownloader_wifi_required_body = 2131755309;
    public static int tt_appdownloader_wifi_required_title = 2131755310;
    public static int tt_application_detail = 2131755311;
    public static int tt_auto_play_cancel_text = 2131755312;
    public static int tt_cancel = 2131755313;
    public static int tt_change_other = 2131755314;
    public static int tt_click_replay = 2131755315;
    public static int tt_comment_num = 2131755316;
    public static int tt_comment_num_backup = 2131755317;
    public static int tt_comment_score = 2131755318;
    public static int tt_common_download_app_detail = 2131755319;
    public static int tt_common_download_app_privacy = 2131755320;
    public static int tt_common_download_cancel = 2131755321;
    public static int tt_confirm_download = 2131755322;
    public static int tt_confirm_download_have_app_name = 2131755323;
    public static int tt_dislike_comment_hint = 2131755324;
    public static int tt_dislike_feedback_repeat = 2131755325;
    public static int tt_dislike_feedback_success = 2131755326;
    public static int tt_dislike_header_tv_back = 2131755327;
    public static int tt_dislike_header_tv_title = 2131755328;
    public static int tt_dislike_other_suggest = 2131755329;
    public static int tt_dislike_other_suggest_out = 2131755330;
    public static int tt_dislike_submit = 2131755331;
    public static int tt_download = 2131755332;
    public static int tt_download_finish = 2131755333;
    public static int tt_ecomm_page_reward_acquire = 2131755334;
    public static int tt_ecomm_page_reward_slide_tip = 2131755335;
    public static int tt_ecomm_page_reward_tip = 2131755336;
    public static int tt_ensure_exit = 2131755337;
    public static int tt_feedback = 2131755338;
    public static int tt_full_screen_skip_tx = 2131755339;
    public static int tt_image_download_apk = 2131755340;
    public static int tt_install = 2131755341;
    public static int tt_label_cancel = 2131755342;
    public static int tt_label_ok = 2131755343;
    public static int tt_live_back_btn = 2131755344;
    public static int tt_live_fans_text = 2131755345;
    public static int tt_live_feed_btn = 2131755346;
    public static int tt_live_feed_logo = 2131755347;
    public static int tt_live_finish = 2131755348;
    public static int tt_live_full_reward_btn = 2131755349;
    public static int tt_live_loading_btn = 2131755350;
    public static int tt_live_loading_text = 2131755351;
    public static int tt_live_watch_text = 2131755352;
    public static int tt_logo_cn = 2131755353;
    public static int tt_logo_en = 2131755354;
    /**
     * The twelve tt_mediation_ fields hold 2131755355 to 2131755366. Three of them end in
     * request_permission_descript_* names that repeat the tt_request_permission_descript_* fields
     * further down, at 2131755382 to 2131755384. The two sets have distinct IDs, so passing one
     * where the other is meant resolves a different resource.
     */
    public static int tt_mediation_format_adapter_name = 2131755355;
    public static int tt_mediation_format_error_msg = 2131755356;
    public static int tt_mediation_format_no_ad_error_msg = 2131755357;
    public static int tt_mediation_format_setting_error_msg = 2131755358;
    public static int tt_mediation_format_show_success_msg = 2131755359;
    public static int tt_mediation_format_success_msg = 2131755360;
    public static int tt_mediation_label_cancel = 2131755361;
    public static int tt_mediation_label_ok = 2131755362;
    public static int tt_mediation_permission_denied = 2131755363;
    public static int tt_mediation_request_permission_descript_external_storage = 2131755364;
    public static int tt_mediation_request_permission_descript_location = 2131755365;
    public static int tt_mediation_request_permission_descript_read_phone_state = 2131755366;
    public static int tt_no_network = 2131755367;
    public static int tt_open_app_detail_developer = 2131755368;
    public static int tt_open_app_detail_privacy = 2131755369;
    public static int tt_open_app_detail_privacy_list = 2131755370;
    public static int tt_open_app_name = 2131755371;
    public static int tt_open_app_version = 2131755372;
    public static int tt_open_landing_page_app_name = 2131755373;
    public static int tt_permission_denied = 2131755374;
    public static int tt_permission_list = 2131755375;
    public static int tt_playable_btn_play = 2131755376;
    public static int tt_playable_play_tip = 2131755377;
    public static int tt_privacy_back = 2131755378;
    public static int tt_privacy_policy = 2131755379;
    public static int tt_privacy_start_download = 2131755380;
    public static int tt_quit = 2131755381;
    public static int tt_request_permission_descript_external_storage = 2131755382;
    public static int tt_request_permission_descript_location = 2131755383;
    public static int tt_request_permission_descript_read_phone_state = 2131755384;
    public static int tt_retain_tips_message = 2131755385;
    public static int tt_reward_auto_jump_live = 2131755386;
    public static int tt_reward_empty = 2131755387;
    public static int tt_reward_feedback = 2131755388;
    public static int tt_reward_full_skip_count_down = 2131755389;
    public static int tt_reward_live_dialog_btn_text = 2131755390;
    public static int tt_reward_live_dialog_cancel_count_down_text = 2131755391;
    public static int tt_reward_live_dialog_cancel_text = 2131755392;
    public static int tt_reward_live_grant = 2131755393;
    public static int tt_reward_screen_skip_tx = 2131755394;
    public static int tt_reward_slip_up_lp_tip = 2131755395;
    public static int tt_reward_slip_up_tip = 2131755396;
    public static int tt_reward_slip_up_tip2 = 2131755397;
    public static int tt_slide_up_3d = 2131755398;
    public static int tt_splash_backup_ad_btn = 2131755399;
    public static int tt_splash_backup_ad_title = 2131755400;
    public static int tt_splash_brush_mask_hint = 2131755401;
    public static int tt_splash_brush_mask_title = 2131755402;
    public static int tt_splash_click_bar_text = 2131755403;
    public static int tt_splash_default_click_shake = 2131755404;
    public static int tt_splash_rock_desc = 2131755405;
    public static int tt_splash_rock_text = 2131755406;
    public static int tt_splash_rock_top = 2131755407;
    public static int tt_splash_rock_top_text = 2131755408;
    public static int tt_splash_skip_tv_text = 2131755409;
    public static int tt_splash_wriggle_text = 2131755410;
    public static int tt_splash_wriggle_top_text = 2131755411;
    public static int tt_splash_wriggle_top_text_style_17 = 2131755412;
    public static int tt_text_privacy_app_version = 2131755413;
    public static int tt_text_privacy_development = 2131755414;
    public static int tt_tip = 2131755415;
    public static int tt_unlike = 2131755416;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB differ only in their suffix
     * and hold 2131755417, 2131755418 and 2131755419. Swapping a reference to one for another
     * changes which resource loads.
     */
    public static int tt_video_bytesize = 2131755417;
    public static int tt_video_bytesize_M = 2131755418;
    public static int tt_video_bytesize_MB = 2131755419;
    public static int tt_video_continue_play = 2131755420;
    public static int tt_video_dial_phone = 2131755421;
    public static int tt_video_dial_replay = 2131755422;
    public static int tt_video_download_apk = 2131755423;
    public static int tt_video_mobile_go_detail = 2131755424;
    public static int tt_video_retry_des_txt = 2131755425;
    public static int tt_video_without_wifi_tips = 2131755426;
    public static int tt_web_title_default = 2131755427;
    public static int tt_will_play = 2131755428;
    /**
     * xad_text_highlight_ad_ad at 2131755431 follows tt_will_play at 2131755428, leaving
     * 2131755429 and 2131755430 unnamed. The five xad_ fields then run unbroken to xad_xad_text_ad
     * at 2131755435, the highest ID in the class.
     */
    public static int xad_text_highlight_ad_ad = 2131755431;
    public static int xad_text_highlight_ad_immediate_view = 2131755432;
    public static int xad_text_highlight_ad_wonderful_time = 2131755433;
    public static int xad_text_idle_ad_ad = 2131755434;
    public static int xad_xad_text_ad = 2131755435;

    /**
     * The public no-argument constructor does nothing. Since every field is static, an instance
     * offers no access beyond what R$string.fieldName already gives.
     */
    public R$string() {
    }
}
