// Stand-in for the KD SDK's GDT start: hands the request's app id to the GDT SDK.
package com.ellaza.ads.core.handler.gdt;

import com.ellaza.ads.data.clickmap.model.AdClickInfo;
import com.ellaza.ads.data.clickmap.model.AdContext;
import com.qq.e.comm.managers.GDTAdSdk;

public class GdtInitializer {
    public static void init(AdContext context, AdClickInfo clickInfo) {
        GDTAdSdk.initWithoutStart(context.getAdLoader().getContext(), clickInfo.getAppId());
        GDTAdSdk.start(null);
    }
}
