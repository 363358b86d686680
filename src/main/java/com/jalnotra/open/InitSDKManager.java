/*
 * Sets up the SDK. A lazily created singleton's init records the context through AdUtils, stores
 * the privacy config in OuterValueTable, and then reports success to an optional callback, all
 * under a lock on the class. The static setters each write one option directly into
 * OuterValueTable, and destroy() only drops the singleton reference.
 */
package com.jalnotra.open;

import android.content.Context;

import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.OuterValueTable;

import formatter.DataSourceFormatter;

import java.io.File;

public class InitSDKManager {
    public static InitSDKManager instance;

    /**
     * The first call creates the instance, and so does the first call after destroy().
     */
    public static InitSDKManager getInstance() {
        if (instance == null) {
            instance = new InitSDKManager();
        }
        return instance;
    }

    public void init(Context context, AdViewPrivacyConfig config, InitCallback callback) {
        // The lock is on the class, so init is serialized across instances, also after destroy().
        synchronized (InitSDKManager.class) {
            //基础信息初始化
            AdUtils.setContext(context);

                // A null config is replaced by Builder defaults, so init never leaves
                // OuterValueTable.config null.
                OuterValueTable.config =config != null ? config : new AdViewPrivacyConfig.Builder().build();

            // Context.getDir returns an app-private directory and creates it if it does not yet
            // exist.
            File dexInternalStoragePath = new File(context.getDir("dex_load", Context.MODE_PRIVATE),"ad_adview.jar");
            File optimizedDexOutputPath = context.getDir("dex", Context.MODE_PRIVATE);
            // success() runs synchronously on the calling thread while the class lock is still
            // held.
            if (callback != null) {
                callback.success();
            }
        }
    }

    /**
     * 设置是否需要确认点击才能访问落地页
     *
     * @param clickConfirmStatus 确认点击的配置
     */
    public static void needConfirmClicked(int clickConfirmStatus) {
        try {
            OuterValueTable.clickConfirmStatus = clickConfirmStatus;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告是否使用缓存
     *
     * @param cacheEnable 是否启用缓存
     */
    public static void spreadCacheEnable(boolean cacheEnable) {
        try {
            OuterValueTable.cacheEnable = cacheEnable;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置ADXid
     *
     * @param adxId 接入的ADXid
     */
    public static void setAdxId(String adxId) {
        try {
            OuterValueTable.adxId = adxId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否启用下载控制
     *
     * @param downloadControl true代表开启 false代表不开启
     */
    public static void setDownloadControlEnable(boolean downloadControl) {
        try {
            OuterValueTable.downloadControl = downloadControl;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取SDK的版本号
     *
     * @return String型SDK的版本号
     */
    public String getSdkVersion() {
        StringBuilder builder = new StringBuilder();
        // The version text comes from AdUtils.VERSION, passed through DataSourceFormatter.concat
        // with an empty second argument and a fresh builder.
        return DataSourceFormatter.concat(AdUtils.VERSION, "", builder);
    }


    public void destroy() {
        // Only the singleton reference is cleared; the context and the OuterValueTable values set
        // by init and the static setters stay in place.
        instance = null;
    }

    /**
     * 初始化回调函数
     */
    public interface InitCallback {

        /**
         * 成功初始化SDK回调
         */
        void success();

        /**
         * 初始化SDK失败
         */
        void fail();

    }
}
