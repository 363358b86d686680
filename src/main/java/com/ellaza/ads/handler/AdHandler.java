/*
 * Defines the contract for handling one ad request, given its context and listener. Two shared
 * instances are built on AbstractAdHandler: one only logs, and the other always fails.
 */
package com.ellaza.ads.handler;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.base.lifecycle.AdEventListener;
import com.ellaza.ads.c.AdListeneable;
import com.ellaza.ads.data.clickmap.model.AdContext;

public interface AdHandler extends AdEventListener {
    void handleAd(AdContext clientContext, AdListeneable adLoaderHolder) throws AdSdkException;

    static final AdHandler empty = new AbstractAdHandler() {
        @Override
        public void handleAd(AdContext clientContext, AdListeneable adLoaderHolder) {
            Logger.d("emptyHandler", "handleAd enter, empty impl");
        }
    };

    /**
     * AdHandlerFactory uses this as its default result. An unsupported request therefore fails
     * with AdSdkException code 11 when handleAd is called, not with a null handler.
     */
    static final AdHandler throwing = new AbstractAdHandler() {
        @Override
        public void handleAd(AdContext clientContext, AdListeneable adLoaderHolder) throws AdSdkException {
            throw new AdSdkException(11, "exception handler");
        }
    };
}
