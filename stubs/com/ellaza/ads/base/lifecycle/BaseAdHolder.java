// Stand-in for the KD ad SDK's releasable base: release() marks the object recycled.
package com.ellaza.ads.base.lifecycle;

public class BaseAdHolder implements AdEventListener {
    private volatile boolean recycled;

    @Override
    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public boolean release() {
        recycled = true;
        return true;
    }
}
