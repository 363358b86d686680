// Stand-in for the KD ad SDK's releasable-object contract.
package com.ellaza.ads.base.lifecycle;

public interface AdEventListener {
    boolean isRecycled();

    boolean release();
}
