/*
 * Declares a handler that processes an ad context, plus a factory that builds one per ADLoader.
 * NONE is a no-op: it handles nothing and reports itself neither recycled nor released. FACTORY
 * returns that same shared NONE for every loader.
 */
package com.ellaza.ads.handler;

import com.ellaza.ads.base.lifecycle.AdEventListener;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.data.clickmap.model.AdContext;

public interface AdRequestHandler extends AdEventListener {
    static final AdRequestHandler NONE = new AdRequestHandler() {

        @Override
        public boolean isRecycled() {
            return false;
        }

        @Override
        public boolean release() {
            return false;
        }

        @Override
        public boolean handle(AdContext clientContext) {
            return false;
        }
    };

    static final Factory FACTORY = new Factory() {
        @Override
        public AdRequestHandler create(ADLoader adLoader) {
            return NONE;
        }
    };

    public interface Factory {
        public AdRequestHandler create(ADLoader adLoader);
    }

    public boolean handle(AdContext clientContext);

}
