// Stand-in for the JD ad SDK's banner callbacks.
package com.jd.ad.sdk.banner;

import com.jd.ad.sdk.dl.model.JADAdListener;

public interface JADBannerListener extends JADAdListener {
}
