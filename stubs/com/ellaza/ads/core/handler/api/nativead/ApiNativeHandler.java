// Stand-in for the KD SDK's native handler for its own API ads; the ad service is not rebuilt, so it
// only logs the load.
package com.ellaza.ads.core.handler.api.nativead;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.AdListeneable;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.ellaza.ads.handler.AbstractAdHandler;

public class ApiNativeHandler extends AbstractAdHandler {
    @Override
    public void handleAd(AdContext clientContext, AdListeneable adLoaderHolder) {
        Logger.d("ApiNativeHandler", "handleAd " + clientContext.getAdLoader().getRequestId());
    }
}
