// Stand-in for the KD SDK's self-render feed loader: load() answers with `count` plain native ads
// built from the slot id (an empty slot id answers onADError).
package com.ellaza.ads.c.feedlist;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.NativeADData;
import com.ellaza.ads.c.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class FeedListNativeAdLoader {
    private final String slotId;
    private final int count;
    private final FeedListNativeADListener listener;

    public FeedListNativeAdLoader(Activity activity, String slotId, int count, VideoConfig config, FeedListNativeADListener listener, boolean preload) {
        this.slotId = slotId;
        this.count = count;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onADError(new ADError(5004, "no ad for slot " + slotId));
                return;
            }
            List<NativeADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) ads.add(new NativeADData(slotId + " ad " + (i + 1)));
            listener.onAdLoaded(ads);
        });
    }
}
