/*
 * Supplies API-backed handlers for each ad type to AdTypeHandlerFactory, creating a new handler on
 * every call. Native ads get the self-render handler when the loader's data type is
 * NATIVE_SELF_RENDER, and the standard native handler otherwise.
 */
package com.ellaza.ads.handler.api;

import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.AdDataType;
import com.ellaza.ads.data.clickmap.model.AdRequest;
import com.ellaza.ads.handler.AdHandler;
import com.ellaza.ads.core.handler.api.feed.ApiFeedHandler;
import com.ellaza.ads.core.handler.api.splash.ApiSplashHandler;
import com.ellaza.ads.core.handler.AdTypeHandlerFactory;

public class ApiAdHandler extends AdTypeHandlerFactory {

    @Override
    public AdHandler createSplashHandler(ADLoader loader, AdRequest request) {
        return new ApiSplashHandler();
    }

    @Override
    public AdHandler createFeedHandler(ADLoader loader, AdRequest request) {
        return new ApiFeedHandler();
    }

    @Override
    public AdHandler createNativeHandler(ADLoader loader, AdRequest request) {
        if (loader.getAdDataType() == AdDataType.NATIVE_SELF_RENDER)
            return new com.ellaza.ads.core.handler.api.nativead.ApiSelfRenderHandler();
        return new com.ellaza.ads.core.handler.api.nativead.ApiNativeHandler();
    }

    @Override
    public AdHandler createInterstitialHandler(ADLoader loader, AdRequest request) {
        // Interstitial and reward return null, meaning this source has no handler for them. If
        // that null reaches AdHandlerFactory's default resolveHandler, it becomes
        // AdHandler.throwing.
        return null;
    }

    @Override
    public AdHandler createRewardHandler(ADLoader loader, AdRequest request) {
        return null;
    }

}
