// Stand-in for the KD SDK's service proxy: forwards each call on the service interface to the
// registered implementation.
package com.ellaza.ads.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceProxy implements InvocationHandler {
    private final Class<? extends Service> serviceClass;
    private final Service impl;

    public ServiceProxy(Class<? extends Service> serviceClass, Service impl) {
        this.serviceClass = serviceClass;
        this.impl = impl;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(impl, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
