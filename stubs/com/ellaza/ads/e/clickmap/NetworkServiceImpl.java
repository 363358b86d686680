// Stand-in for the KD SDK's cache service contract.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.Service;

public interface NetworkServiceImpl extends Service {
}
