/*
 * Keeps a process-wide registry of services keyed by the fully qualified name of the type they are
 * registered under. init2 fills the registry, and getService or getServiceChecked read from it.
 * init2 builds five implementations and initialises each with the context before registering each
 * one as a dynamic proxy. Registration and both lookups first check that the client context
 * reports ready, so all three fail before SDK init.
 */
package com.ellaza.ads.service;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.ads.base.exception.AdSdkRuntimeException;
import com.ellaza.ads.base.exception.AdServiceNoReadyException;
import com.ellaza.ads.base.exception.AdServiceNotFoundException;
import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.AdClientContext;
import com.ellaza.ads.e.clickmap.AdStrategyHandler;
import com.ellaza.ads.e.clickmap.CacheServiceImpl;
import com.ellaza.ads.e.clickmap.DefaultServiceImpl;
import com.ellaza.ads.e.clickmap.LocalServiceImpl;
import com.ellaza.ads.e.clickmap.NetworkServiceImpl;
import com.ellaza.ads.e.clickmap.StatServiceImpl;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {

    static final String TAG = "f";
    /**
     * This is a concurrent map so lookups from any thread can run alongside registration. A second
     * registration under the same name replaces the earlier proxy.
     */
    static final ConcurrentHashMap<String, Service> services = new ConcurrentHashMap<>();

    private ServiceManager() {

    }

    /**
     * Every service is initialised before any registration, so an exception in one init leaves
     * none of the five registered. Each registration still throws unless the context is already
     * ready.
     */
    public static void init2(Context context) {
        Service defaultService = new DefaultServiceImpl();
        defaultService.init(context);
        Service coreService = new com.ellaza.ads.service.core.CoreServiceImpl();
        coreService.init(context);
        Service supportService = new com.ellaza.ads.service.support.SupportServiceImpl();
        supportService.init(context);
        Service statService = new StatServiceImpl();
        statService.init(context);
        Service cacheService = new CacheServiceImpl();
        cacheService.init(context);
        registerService2(LocalServiceImpl.class, defaultService);
        registerService2(com.ellaza.ads.service.core.CoreService.class, coreService);
        registerService2(com.ellaza.ads.service.support.SupportService.class, supportService);
        registerService2(AdStrategyHandler.class, statService);
        registerService2(NetworkServiceImpl.class, cacheService);
    }

    /**
     * This is the unchecked variant: not ready, empty name or a missing entry all raise
     * AdSdkRuntimeException. The cast to R is unchecked, so a wrong target type only fails at the
     * caller's assignment with a ClassCastException.
     */
    public static <R> R getService(Class<? extends Service> clazz) {
        if (!isReady()) {
            throw new AdSdkRuntimeException("must call SDK init(...) method");
        }
        String sName = getServiceName(clazz);
        if (TextUtils.isEmpty(sName)) {
            throw new AdSdkRuntimeException("serviceName is null");
        }
        Service dService = services.get(sName);
        if (dService == null) {
            throw new AdSdkRuntimeException("service(" + sName + ") not found");
        }
        return ((R) dService);
    }

    /**
     * This gives the key for both registration and retrieval. Callers must pass the same class
     * used at registration, for example CoreService.class, and not the implementation class.
     */
    public static String getServiceName(Class<?> clazz) {
        return clazz.getName();
    }

    public static boolean isReady() {
        return AdClientContext.isRealy();
    }

    /**
     * Same lookup as getService, but not-ready and missing-service cases are reported as checked
     * exceptions that callers must handle.
     */
    public static <T> T getServiceChecked(Class<? extends Service> nameClass) throws AdServiceNoReadyException, AdServiceNotFoundException {
        if (!isReady()) {
            throw new AdServiceNoReadyException("getService2 must call SDK init(...) method");
        }
        String strName = getServiceName(nameClass);
        if (TextUtils.isEmpty(strName)) {
            throw new AdServiceNotFoundException("getService2 serviceName is null");
        }
        Service dService = services.get(strName);
        if (dService == null) {
            throw new AdServiceNotFoundException("getService2 service(" + strName + ") not found");
        }
        return ((T) dService);
    }

    public static void registerService2(Class<? extends Service> serviceName, Service serviceImpl) {
        if (!isReady()) {
            throw new AdSdkRuntimeException("must call init(...) method");
        }
        Logger.d(TAG, "putService proxy serviceImpl = " + serviceImpl.getClass().getName());
        // The stored service is a dynamic proxy over the interface that forwards to the implementation
        ServiceProxy handler = new ServiceProxy(serviceName, serviceImpl);
        // The proxy implements only the registration type, so a retrieved service can be cast to
        // that type but not to the implementation class.
        Service serviceProxy = (Service) Proxy.newProxyInstance(serviceName.getClassLoader(), new Class[]{serviceName}, handler);
        services.put(getServiceName(serviceName), serviceProxy);
    }
}
