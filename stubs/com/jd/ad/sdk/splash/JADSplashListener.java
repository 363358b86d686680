// Stand-in for the JD ad SDK's splash callbacks.
package com.jd.ad.sdk.splash;

import com.jd.ad.sdk.dl.model.JADAdListener;

public interface JADSplashListener extends JADAdListener {
}
