// Stand-in for the JD ad SDK's interstitial callbacks.
package com.jd.ad.sdk.interstitial;

import com.jd.ad.sdk.dl.model.JADAdListener;

public interface JADInterstitialListener extends JADAdListener {
}
