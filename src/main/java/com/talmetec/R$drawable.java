package com.talmetec;

/**
 * Non-final IDs are read at each use, never copied into callers.
 */
public final class R$drawable {
    public static int jhsdk_ad_download = 2131165364;
    public static int jhsdk_shap_default_skip_bg = 2131165365;
    public static int kdsdk_ad_close = 2131165366;
    public static int kdsdk_shap_default_skip_bg = 2131165367;
    public static int kdsdk_shap_dl_bg = 2131165368;
}
