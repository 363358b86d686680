package com.talmetec;

/**
 * String IDs; as non-final static ints, callers read them at run time.
 */
public final class R$string {
    public static int app_name = 2131755037;
    public static int title_pause_video = 2131755253;
    public static int title_resume_video = 2131755254;
    public static int title_start_video = 2131755255;
    public static int xad_text_highlight_ad_ad = 2131755431;
    public static int xad_text_highlight_ad_immediate_view = 2131755432;
    public static int xad_text_highlight_ad_wonderful_time = 2131755433;
    public static int xad_text_idle_ad_ad = 2131755434;
    public static int xad_xad_text_ad = 2131755435;
}
