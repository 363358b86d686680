/*
 * Filters bus events down to those of one ad request, matched by the loader's request id, and
 * passes them to subclasses through onRequestEvent. Once release has cleared the loader, every
 * event gets false.
 */
package com.ellaza.ads.handler;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.base.lifecycle.BaseAdHolder;
import com.ellaza.ads.base.task.event.Event;
import com.ellaza.ads.base.task.event.EventReceiver;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.data.clickmap.model.AdContext;

public abstract class AdRequestEventListener extends BaseAdHolder implements EventReceiver {
    static final String TAG = "g";
    protected ADLoader adLoader;

    public AdRequestEventListener(ADLoader loader) {
        adLoader = loader;
    }

    @Override
    public boolean onEvent(Event event) {
        if (adLoader == null) {
            Logger.d(TAG, "AdRequestEventListener recycled");
            return false;
        }
        String eventCode = event.getCode();
        // The event source must be an AdContext, which is what AdLoadCallback.onError dispatches;
        // any other source type throws ClassCastException here.
        AdContext scontext = (AdContext) event.getSource();
        Object param = event.getParam();
        // Events for other requests return true without being handled. The event's request id must
        // not be null, because equals is called on it.
        if (scontext.getAdLoader().getRequestId().equals(adLoader.getRequestId()))
            return dispatchEvent(eventCode, scontext, param, event);
        return true;
    }

    /**
     * 根据事件码分发事件
     */
    public boolean dispatchEvent(String eventCode, AdContext spContext, Object param, Event eventDispatched) {
        return onRequestEvent(eventCode, spContext, param, eventDispatched);
    }


    public abstract boolean onRequestEvent(String eventCode, AdContext spContext, Object param, Event eventDispatched);

    @Override
    public boolean release() {
        super.release();
        adLoader = null;
        return true;
    }

}
