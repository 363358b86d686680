// Stand-in for the JD ad SDK's feed loader: a load answers with a plain rendered view (an empty
// slot id gets onLoadFailure); the view reports its exposure once attached to a window.
package com.jd.ad.sdk.feed;

import android.content.Context;

import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        slot.loadAdView(context, listener);
    }
}
