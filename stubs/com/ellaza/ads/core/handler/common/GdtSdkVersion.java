// Stand-in for the KD SDK's check of the bundled GDT SDK's version: the GDT stand-in's level.
package com.ellaza.ads.core.handler.common;

public class GdtSdkVersion {
    static final double BUNDLED = 4.38;

    public static double get() {
        return BUNDLED;
    }
}
