// Stand-in for the QY SSP SDK's ad slot: the host's splash logos (drawable ids, 0 for none).
package com.norvabex.sspsdk;

public class QyAdSlot {
    private final int splashLogo;
    private final int splashLogoDark;

    public QyAdSlot(int splashLogo, int splashLogoDark) {
        this.splashLogo = splashLogo;
        this.splashLogoDark = splashLogoDark;
    }

    public int getSplashLogo() {
        return splashLogo;
    }

    public int getSplashLogoDark() {
        return splashLogoDark;
    }
}
