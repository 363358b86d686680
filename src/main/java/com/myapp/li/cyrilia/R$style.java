package com.myapp.li.cyrilia;

public final class R$style {
    /**
     * Theme ids for the launch, normal, splash ad and web screens.
     */
    public static int LaunchTheme = 2131820852;
    public static int NormalTheme = 2131820873;
    public static int SplashAdTheme = 2131821001;
    public static int WebViewTheme = 2131821346;
}
