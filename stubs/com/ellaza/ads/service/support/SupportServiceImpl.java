// Stand-in for the KD SDK's support service: the base service's init only.
package com.ellaza.ads.service.support;

import com.ellaza.ads.service.BaseService;

public class SupportServiceImpl extends BaseService implements SupportService {
    public SupportServiceImpl() {
        super(SupportService.class);
    }
}
