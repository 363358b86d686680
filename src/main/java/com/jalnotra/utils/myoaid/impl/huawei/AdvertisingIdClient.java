package com.jalnotra.utils.myoaid.impl.huawei;

import android.content.Context;

import store.IdKeyStore;

/**
 * The Huawei advertising id, kept in the id key store: stored at once when the store has none,
 * refreshed when its update interval has passed.
 */
public final class AdvertisingIdClient {

    public static String requestAdvertisingIdInfo(Context context) {
        IdKeyStore keyStore = new IdKeyStore(context);
        if (keyStore.getId() == null) {
            new IdStoreTask(keyStore, context).run();
        } else {
            new InfoUpdateTask(keyStore, context).run();
        }
        return keyStore.getId();
    }
}
