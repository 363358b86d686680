// Stand-in for the KD SDK's express feed loader: load() answers with `count` plain express ads (an
// empty slot id answers onADError).
package com.ellaza.ads.c.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ellaza.ads.c.ADError;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdViewLoader {
    private final Context context;
    private final String slotId;
    private final int count;
    private final FeedListADListener listener;

    public FeedListAdViewLoader(Context context, String slotId, int count, ADSize size, FeedListADListener listener, boolean preload) {
        this.context = context;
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
            List<ADView> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) ads.add(new ADView(context, listener));
            listener.onAdLoaded(ads);
        });
    }
}
