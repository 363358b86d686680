package com.jalnotra.utils.myoaid.impl.honor.ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jalnotra.utils.SharedPrefsUtil;
import com.jalnotra.utils.AdUtils;

import java.util.concurrent.TimeUnit;

/**
 * Obtains the Honor advertising identifier (OAID).
 */
public abstract class AdvertisingIdPlatform {

    /**
     * Blocks the caller for up to 2000 ms on the connection's latch. release runs on both the
     * normal and the exception path.
     */
    public static void bindHonorService(Context context, HonorSC serviceConnection) {
        try {
            AdUtils.logInfo("AdvertisingIdPlatform bindService start");
            Intent intent = new Intent("com.hihonor.id.HnOaIdService");
            intent.setPackage("com.hihonor.id");
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // The await result is ignored, so a timeout is not detected and release follows either
            // way.
            serviceConnection.latch.await(2000L, TimeUnit.MILLISECONDS);
            serviceConnection.release();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AdvertisingIdPlatform", "getAdvertisingIdInfo error=" + e.getMessage());
            serviceConnection.release();
        }
    }

    /**
     * Obtain the advertising identifier information. Advertising identifier information includes the advertising identifier and whether the user limits interest-based ads.
     * Usage:
     * The method may block while waiting for the service, so do not call it in the main thread.
     *
     * @param context context
     * @return the advertising identifier information, or null if the service is not supported.
     */
    public static AdIdInfo getAdvertisingIdInfo(Context context) {
        final HonorSC serviceConnection = new HonorSC();
        serviceConnection.context = context;
        // Returns null when the service is unsupported, before any settings or preferences are
        // read.
        if (!serviceConnection.isSupport(context)) {
            return null;
        }

        // The returned object is the connection's own info instance, and every branch below
        // returns this same instance.
        AdIdInfo adInfo = serviceConnection.info;

        String globalOaid = "";
        try {
            globalOaid = Settings.Global.getString(context.getContentResolver(), "oaid");
            if (TextUtils.isEmpty(globalOaid)) {
                SharedPreferences sharedPreferences = SharedPrefsUtil.getSharedPreferences(context, "sp_dev_info");
                globalOaid = sharedPreferences.getString("e-oaid", "");
                if (!TextUtils.isEmpty(globalOaid)) {
                    globalOaid = Base64.encodeToString(globalOaid.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                }
                long seed = sharedPreferences.getLong("seed_time", 0);
                if (!TextUtils.isEmpty(globalOaid)) {
                    // The seed counts as stale when it is unset (0) or older than 24 h =
                    // 86,400,000 ms. Even after binding, adInfo is still filled from the stored
                    // value below.
                    if (seed <= 0 || System.currentTimeMillis() - seed > 24 * 60 * 60 * 1000L) {
                        bindHonorService(context, serviceConnection);
                    }
                }
            }
            if (!TextUtils.isEmpty(globalOaid)) {
                adInfo.isLimit = false;
                adInfo.id = globalOaid;
                AdUtils.logInfo("AdvertisingIdPlatform use global oaid");
                return adInfo;
            } else {
                bindHonorService(context, serviceConnection);
                return adInfo;
            }
        } catch (Exception e) {
            // Any exception while reading settings or preferences falls back to binding the
            // service.
            bindHonorService(context, serviceConnection);
            return adInfo;
        }
    }

    /**
     * Check whether the SDK is available.
     *
     * @param context Context information
     * @return Whether the SDK is available
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        HonorSC serviceConnection = new HonorSC();
        return serviceConnection.isSupport(context);
    }
}
