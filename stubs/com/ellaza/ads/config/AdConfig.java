// Stand-in for the KD SDK's per-ad config: the daily click cap.
package com.ellaza.ads.config;

public class AdConfig {
    private final int maxClickCount;

    public AdConfig(int maxClickCount) {
        this.maxClickCount = maxClickCount;
    }

    public int getMaxClickCount() {
        return maxClickCount;
    }
}
