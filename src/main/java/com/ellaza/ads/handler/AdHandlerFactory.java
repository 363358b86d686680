/*
 * Maps an ad request to the AdHandler that serves it. Factories taken from
 * AdHandlerFactoryRegistry supply createHandler and createFallbackHandler. DEFAULT's
 * resolveHandler looks up the factory for the request's source and asks it for a main or fallback
 * handler. The static block initialises the registry when this class is first initialised, so it
 * runs before DEFAULT makes any lookup.
 */
package com.ellaza.ads.handler;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.ellaza.ads.data.clickmap.model.AdRequest;

public abstract class AdHandlerFactory {
    private static final String TAG = "ADHRFCT";

    public AdHandler createHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    public AdHandler createFallbackHandler(ADLoader loader, AdRequest request) {
        return null;
    }

    /**
     * EMPTY inherits these base methods, so it creates null handlers and resolves every context to
     * AdHandler.throwing.
     */
    public AdHandler resolveHandler(AdContext clientContext) {
        return AdHandler.throwing;
    }

    public static final AdHandlerFactory EMPTY = new AdHandlerFactory() {
        @Override
        public String toString() {
            return "AdHandlerFactory_Empty";
        }
    };

    static final AdHandlerFactory DEFAULT = new AdHandlerFactory() {
        @Override
        public AdHandler resolveHandler(AdContext context) {
            ADLoader loader = context.getAdLoader();
            AdRequest req = context.getAdRequest();

            AdHandler result = AdHandler.throwing;

            // A forced source skips both the main/fallback choice and the throwing default:
            // factory 22's createHandler result is returned as it is.
            if (req.isForcedSource()) {
                return AdHandlerFactoryRegistry.getFactory(22).createHandler(loader, req);
            }

            AdHandlerFactory ahf = AdHandlerFactoryRegistry.getFactory(req.getAdSource());
            AdHandler handler = null;

            if (req.isMainRequest()) {
                handler = ahf.createHandler(loader, req);
            } else if (req.isFallbackRequest() && req.hasFallback()) {

                handler = ahf.createFallbackHandler(loader, req);
            }
            // AdHandler.throwing remains the result in two cases: the factory returned null, or
            // the request is neither a main request nor a fallback request that has a fallback.
            if (handler != null) {
                result = handler;
            }
            Logger.d(TAG, "AdHandler class = " + result.getClass().getName() +
                    " , result = " + result + " , ahf = " + ahf);

            return result;
        }
    };

    static {
        AdHandlerFactoryRegistry.init();
    }

    public static AdHandlerFactory getDefault() {
        return DEFAULT;
    }

}
