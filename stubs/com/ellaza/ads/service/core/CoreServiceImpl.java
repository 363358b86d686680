// Stand-in for the KD SDK's core service: the base service's init only.
package com.ellaza.ads.service.core;

import com.ellaza.ads.service.BaseService;

public class CoreServiceImpl extends BaseService implements CoreService {
    public CoreServiceImpl() {
        super(CoreService.class);
    }
}
