/*
 * Gives each service a base that records its class and, at construction, loads a ServiceInfo entry
 * keyed by that class's fully qualified name from the client context. Its init only logs entry for
 * subclasses to extend.
 */
package com.ellaza.ads.service;

import android.content.Context;

import com.ellaza.ads.base.storage.ServiceInfo;
import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.AdClientContext;

public abstract class BaseService implements Service {

    Class<? extends Service> serviceClass;
    ServiceInfo serviceInfo = null;

    public BaseService(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
        // This runs in the constructor, so the client context must exist before any subclass is
        // built.
        serviceInfo = ServiceInfo.get(AdClientContext.getClientContext(), serviceClass.getName());
    }

    @Override
    public void init(Context context) {
        log(serviceClass, "init enter");
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void log(Class<?> clazz, String message, Object... args) {
        Logger.d(clazz.getSimpleName(), message);
    }
}
