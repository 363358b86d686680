package com.myapp.li.cyrilia;

public final class R$layout {
    /**
     * Layout resource ids for the splash ad, policy and web screens.
     */
    public static int activity_splash_ad = 2131427357;
    public static int policy = 2131427630;
    public static int web = 2131427668;
}
