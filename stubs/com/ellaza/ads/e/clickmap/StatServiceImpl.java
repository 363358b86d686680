// Stand-in for the KD SDK's statistics service: the base service's init only.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.BaseService;

public class StatServiceImpl extends BaseService implements AdStrategyHandler {
    public StatServiceImpl() {
        super(AdStrategyHandler.class);
    }
}
