package com.ellaza.ads.handler;

import com.ellaza.ads.base.task.event.Event;
import com.ellaza.ads.base.task.event.EventBus;
import com.ellaza.ads.c.ADError;
import com.ellaza.ads.data.clickmap.model.AdContext;

/**
 * Receives the outcome of AdInitializer. Success is ignored. An error becomes an "error" event
 * whose source is the AdContext and whose param is the ADError; with a null context it is dropped.
 */
public class AdLoadCallback {
    private AdContext clientContext;

    public AdLoadCallback(AdContext clientContext) {
        this.clientContext = clientContext;
    }

    public void onSuccess(Object obj) {

    }

    public void onError(ADError error) {
        if (clientContext != null) {
            EventBus.dispatch(Event.obtain("error", clientContext, error));
        }

    }
}
