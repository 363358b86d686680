// Stand-in for the KD SDK's load context: the loader and the request it serves.
package com.ellaza.ads.data.clickmap.model;

import com.ellaza.ads.c.ADLoader;

public class AdContext {
    private final ADLoader adLoader;
    private final AdRequest adRequest;

    public AdContext(ADLoader adLoader, AdRequest adRequest) {
        this.adLoader = adLoader;
        this.adRequest = adRequest;
    }

    public ADLoader getAdLoader() {
        return adLoader;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
