// Stand-in for the KD SDK's self-render feed callbacks.
package com.ellaza.ads.c.feedlist;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.NativeADData;

import java.util.List;

public interface FeedListNativeADListener {
    void onAdLoaded(List<NativeADData> list);

    void onADError(ADError error);
}
