// Stand-in for the KD SDK's factory that picks a handler by the loader's ad kind; each kind's
// creator answers null unless a subclass serves it.
package com.ellaza.ads.core.handler;

import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.data.clickmap.model.AdRequest;
import com.ellaza.ads.handler.AdHandler;
import com.ellaza.ads.handler.AdHandlerFactory;

public abstract class AdTypeHandlerFactory extends AdHandlerFactory {

    @Override
    public AdHandler createHandler(ADLoader loader, AdRequest request) {
        switch (loader.getAdType()) {
            case SPLASH:
                return createSplashHandler(loader, request);
            case FEED:
                return createFeedHandler(loader, request);
            case NATIVE:
                return createNativeHandler(loader, request);
            case INTERSTITIAL:
                return createInterstitialHandler(loader, request);
            case REWARD:
                return createRewardHandler(loader, request);
            default:
                return null;
        }
    }

    public AdHandler createSplashHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    public AdHandler createFeedHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    public AdHandler createNativeHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    public AdHandler createInterstitialHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    public AdHandler createRewardHandler(ADLoader loader, AdRequest request) {
        return null;
    }
}
