// Stand-in for the KD SDK's table of handler factories by ad source: the SDK's own API ads are
// source 22 (the source forced requests use); any other source gets the empty factory.
package com.ellaza.ads.handler;

import com.ellaza.ads.handler.api.ApiAdHandler;

import java.util.concurrent.ConcurrentHashMap;

public class AdHandlerFactoryRegistry {
    public static final int API_SOURCE = 22;
    private static final ConcurrentHashMap<Integer, AdHandlerFactory> factories = new ConcurrentHashMap<>();

    public static void init() {
        factories.put(API_SOURCE, new ApiAdHandler());
    }

    public static AdHandlerFactory getFactory(int adSource) {
        AdHandlerFactory factory = factories.get(adSource);
        return factory != null ? factory : AdHandlerFactory.EMPTY;
    }
}
