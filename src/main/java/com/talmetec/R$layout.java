package com.talmetec;

/**
 * Layout IDs; non-final, so they cannot be switch case labels. Entries run consecutively, one per
 * layout.
 */
public final class R$layout {
    public static int kdsdk_adresponse_debug = 2131427402;
    public static int kdsdk_api_dsp_splash_layout = 2131427403;
    public static int kdsdk_api_feedlist_big = 2131427404;
    public static int kdsdk_api_feedlist_left_image = 2131427405;
    public static int kdsdk_banner_with_gdt_sdk_fill_layout = 2131427406;
    public static int kdsdk_dl_dialog = 2131427407;
    public static int kdsdk_feedlist_click_strategy_layout = 2131427408;
    public static int kdsdk_feedlist_click_strategy_layout2 = 2131427409;
    public static int kdsdk_feedlist_gdt_native20_listitem = 2131427410;
    public static int kdsdk_feedlist_gdt_native20_listitem_for_xl = 2131427411;
    public static int kdsdk_feedlist_gdt_native20_mediaview = 2131427412;
    public static int kdsdk_splash_with_gdt_and_csj_sdk_fill_layout = 2131427413;
    public static int kdsdk_splash_with_gdt_and_csj_sdk_fill_layout3 = 2131427414;
}
