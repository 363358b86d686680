// Stand-in for the KD SDK's local service contract.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.Service;

public interface LocalServiceImpl extends Service {
}
