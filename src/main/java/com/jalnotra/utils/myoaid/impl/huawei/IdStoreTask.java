package com.jalnotra.utils.myoaid.impl.huawei;

import store.IdKeyStore;

import android.content.Context;

/**
 * AD ID store daemon: task that stores the current AD ID in the key store.
 */
public final class IdStoreTask implements Runnable {

    public final Context context;

    public final IdKeyStore keyStore;

    public IdStoreTask(IdKeyStore keyStore, Context context) {
        this.context = context;
        this.keyStore = keyStore;
    }

    @Override
    public void run() {
        // Unlike InfoUpdateTask, this saves unconditionally, with no interval check and no
        // beginUpdate call.
        String id = ContextUtils.fetchId(context);
        keyStore.saveId(id);
    }


}
