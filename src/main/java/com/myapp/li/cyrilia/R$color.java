package com.myapp.li.cyrilia;

public final class R$color {
    /**
     * Resource id of the launcher icon background color.
     */
    public static int ic_launcher_background = 2131034215;
}
