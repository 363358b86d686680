package com.myapp.li.cyrilia;

public final class R$drawable {
    /**
     * Resource id of the launch background drawable.
     */
    public static int launch_background = 2131165576;
}
