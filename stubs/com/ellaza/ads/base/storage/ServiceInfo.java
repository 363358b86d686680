// Stand-in for the KD ad SDK's named key/value store, kept in SharedPreferences; get() hands out
// one store per name.
package com.ellaza.ads.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceInfo {
    private static final ConcurrentHashMap<String, ServiceInfo> stores = new ConcurrentHashMap<>();
    private final SharedPreferences preferences;

    private ServiceInfo(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ServiceInfo create(Context context, String name) {
        return new ServiceInfo(context, name);
    }

    public static ServiceInfo get(Context context, String name) {
        return stores.computeIfAbsent(name, n -> new ServiceInfo(context, n));
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
