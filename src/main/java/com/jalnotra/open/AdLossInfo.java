package com.jalnotra.open;

/**
 * Why the app did not show this ad: the winning price, the reason and the winning platform.
 */
public class AdLossInfo {
    public final long winPrice;
    public final String lossReason;
    public final String winPlatform;

    public AdLossInfo(long winPrice, String lossReason, String winPlatform) {
        this.winPrice = winPrice;
        this.lossReason = lossReason;
        this.winPlatform = winPlatform;
    }

    public long getWinPrice() { return winPrice; }
    public String getLossReason() { return lossReason; }
    public String getWinPlatform() { return winPlatform; }
}
