// Stand-in for the KD SDK's statistics service contract.
package com.ellaza.ads.e.clickmap;

import com.ellaza.ads.service.Service;

public interface AdStrategyHandler extends Service {
}
