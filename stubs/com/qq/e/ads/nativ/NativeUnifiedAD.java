// Stand-in for the GDT SDK's native loader: answers loadData(n) with n plain ads built from the
// slot id (an empty slot id gets onNoAD).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for slot " + posId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) ads.add(new NativeUnifiedADData(posId + " ad " + (i + 1)));
            listener.onADLoaded(ads);
        });
    }
}
