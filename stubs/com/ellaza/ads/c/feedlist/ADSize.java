// Stand-in for the KD SDK's express ad size.
package com.ellaza.ads.c.feedlist;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
