// Stand-in for the KD SDK's support service contract.
package com.ellaza.ads.service.support;

import com.ellaza.ads.service.Service;

public interface SupportService extends Service {
}
