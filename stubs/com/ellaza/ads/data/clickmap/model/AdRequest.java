// Stand-in for the KD SDK's request to one ad source: forced or not, main or fallback.
package com.ellaza.ads.data.clickmap.model;

public class AdRequest {
    private final int adSource;
    private final boolean forcedSource;
    private final boolean mainRequest;
    private final boolean hasFallback;

    public AdRequest(int adSource, boolean forcedSource, boolean mainRequest, boolean hasFallback) {
        this.adSource = adSource;
        this.forcedSource = forcedSource;
        this.mainRequest = mainRequest;
        this.hasFallback = hasFallback;
    }

    public int getAdSource() {
        return adSource;
    }

    public boolean isForcedSource() {
        return forcedSource;
    }

    public boolean isMainRequest() {
        return mainRequest;
    }

    public boolean isFallbackRequest() {
        return !mainRequest;
    }

    public boolean hasFallback() {
        return hasFallback;
    }
}
