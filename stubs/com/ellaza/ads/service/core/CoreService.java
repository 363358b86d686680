// Stand-in for the KD SDK's core service contract.
package com.ellaza.ads.service.core;

import com.ellaza.ads.service.Service;

public interface CoreService extends Service {
}
