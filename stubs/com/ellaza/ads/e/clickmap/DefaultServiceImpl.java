// Stand-in for the KD SDK's local service: the base service's init only.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.BaseService;

public class DefaultServiceImpl extends BaseService implements LocalServiceImpl {
    public DefaultServiceImpl() {
        super(LocalServiceImpl.class);
    }
}
