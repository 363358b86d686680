package com.myapp.li.cyrilia;

public final class R$id {
    /**
     * View ids used by the agreement, splash and web layouts.
     */
    public static int agreement_agree = 2131230789;
    public static int agreement_content = 2131230790;
    public static int agreement_disagree = 2131230791;
    public static int agreement_title = 2131230792;
    public static int pv = 2131231758;
    public static int splash_layout = 2131231920;
    public static int webFrame = 2131232049;
    public static int webView = 2131232050;
}
