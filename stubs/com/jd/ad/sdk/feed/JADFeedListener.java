// Stand-in for the JD ad SDK's feed callbacks.
package com.jd.ad.sdk.feed;

import com.jd.ad.sdk.dl.model.JADAdListener;

public interface JADFeedListener extends JADAdListener {
}
