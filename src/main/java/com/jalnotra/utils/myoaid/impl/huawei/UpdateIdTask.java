/*
 * Runnable wrapping a single AdvertisingIdClient.requestAdvertisingIdInfo call, so the refresh can
 * be handed to a thread or executor.
 */
package com.jalnotra.utils.myoaid.impl.huawei;

import android.content.Context;
import android.util.Log;

/**
 * Task that refreshes the advertising ID info.
 */
public final class UpdateIdTask implements Runnable {

    public final Context context;

    public UpdateIdTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.requestAdvertisingIdInfo(context);
        } catch (Throwable err) {
            // Catches Throwable so a failed refresh is logged by class name only and does not
            // propagate out of run.
            Log.w("AdIdClient", "update Id err: " + err.getClass().getSimpleName());
        }
    }

}
