// Stand-in for the KD SDK's self-render native handler for its own API ads; the ad service is not rebuilt, so it
// only logs the load.
package com.ellaza.ads.core.handler.api.nativead;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.AdListeneable;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.ellaza.ads.handler.AbstractAdHandler;

public class ApiSelfRenderHandler extends AbstractAdHandler {
    @Override
    public void handleAd(AdContext clientContext, AdListeneable adLoaderHolder) {
        Logger.d("ApiSelfRenderHandler", "handleAd " + clientContext.getAdLoader().getRequestId());
    }
}
