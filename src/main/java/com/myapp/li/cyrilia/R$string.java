package com.myapp.li.cyrilia;

public final class R$string {
    /**
     * Resource id of the application name string.
     */
    public static int app_name = 2131755037;
}
