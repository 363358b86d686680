package com.talmetec;

/**
 * These fields are not final, so they cannot serve as switch case labels.
 */
public final class R$color {
    public static int black = 2131034145;
    public static int dimgray = 2131034206;
    public static int gray = 2131034212;
    public static int kdsdk_text_black = 2131034228;
    public static int kdsdk_text_black2 = 2131034229;
    public static int kdsdk_text_grey = 2131034230;
    public static int kdsdk_text_hint = 2131034231;
    public static int kdsdk_text_red = 2131034232;
    public static int kdsdk_text_white = 2131034233;
}
