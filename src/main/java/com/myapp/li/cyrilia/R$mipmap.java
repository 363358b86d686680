package com.myapp.li.cyrilia;

public final class R$mipmap {
    /**
     * Launcher icon and splash image resource ids.
     */
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
    public static int ic_launcher_round = 2131558402;
    public static int splash = 2131558405;
}
