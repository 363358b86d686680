// Stand-in for the KD SDK's cache service: the base service's init only.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.BaseService;

public class CacheServiceImpl extends BaseService implements NetworkServiceImpl {
    public CacheServiceImpl() {
        super(NetworkServiceImpl.class);
    }
}
