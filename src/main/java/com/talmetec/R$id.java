package com.talmetec;

/**
 * View IDs; being non-final, they are read at run time and cannot be switch case labels.
 */
public final class R$id {
    /**
     * The dsp_ IDs run consecutively, one apart, from dsp_ad_img to dsp_tv_close.
     */
    public static int dsp_ad_img = 2131230886;
    public static int dsp_ad_logo = 2131230887;
    public static int dsp_skip_container = 2131230888;
    public static int dsp_tv_close = 2131230889;
    /**
     * The kd_ IDs form one consecutive block from kd_ad_container to kd_tag_stey_layout.
     */
    public static int kd_ad_container = 2131230989;
    public static int kd_ad_root_layout = 2131230990;
    public static int kd_feedlist_parent = 2131230991;
    public static int kd_iv_logo = 2131230992;
    public static int kd_jhsdk_api_feedlist_big_ad_desc = 2131230993;
    public static int kd_jhsdk_api_feedlist_big_ad_image = 2131230994;
    public static int kd_jhsdk_api_feedlist_big_ad_title = 2131230995;
    public static int kd_jhsdk_api_feedlist_big_root = 2131230996;
    public static int kd_jhsdk_debug_infos = 2131230997;
    public static int kd_jhsdk_debug_layout = 2131230998;
    public static int kd_jhsdk_feedlist_debug_infos = 2131230999;
    public static int kd_jhsdk_feedlist_gdt_media_view = 2131231000;
    public static int kd_jhsdk_feedlist_gdt_native_ad_container = 2131231001;
    public static int kd_jhsdk_feedlist_gdt_native_ad_ll_container = 2131231002;
    public static int kd_root = 2131231003;
    public static int kd_skip = 2131231004;
    public static int kd_skip_ad = 2131231005;
    public static int kd_skip_layout = 2131231006;
    public static int kd_splash_ad_bitmap_layout = 2131231007;
    public static int kd_tag_stey_layout = 2131231008;
    /**
     * The stt_ IDs form a separate consecutive block, well apart from the kd_ block.
     */
    public static int stt_sdk_apk_webview = 2131231940;
    public static int stt_sdk_close_view = 2131231941;
    public static int stt_sdkbtn_down = 2131231942;
    public static int stt_sdkwebview_layout = 2131231943;
    public static int stt_sdkwebview_loading = 2131231944;
}
