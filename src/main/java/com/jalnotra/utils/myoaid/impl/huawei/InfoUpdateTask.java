package com.jalnotra.utils.myoaid.impl.huawei;

import store.IdKeyStore;

import android.content.Context;
import android.util.Log;

/**
 * AD ID info update daemon: task that decides whether or not the AD ID key should be updated.
 */

public final class InfoUpdateTask implements Runnable {

    public final Context context;

    public final IdKeyStore keyStore;

    public InfoUpdateTask(IdKeyStore keyStore, Context context) {
        this.keyStore = keyStore;
        this.context = context;
    }

    @Override
    public void run() {
        // Does nothing while inside the update interval. Otherwise beginUpdate is called before
        // the freshly fetched id is saved.
        if (keyStore.isWithinUpdateInterval()) {
            Log.d("InfoProviderUtil", "within key update interval.");
            return;
        }

        keyStore.beginUpdate();
        keyStore.saveId(ContextUtils.fetchId(context));
    }

}
