/*
 * Implements the public InstlManager by holding one InterstitialAd that loadInstlAd creates and
 * the other methods delegate to. loadInstlAd must succeed first: before that, getPrice returns 0
 * and setInstlListener and showInstl do nothing. Each successful load replaces instlAd, so a
 * listener set earlier stays on the old ad and must be set again.
 */
package com.jalnotra.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.InstlManager;
import com.jalnotra.open.interfaces.AdViewInstlListener;
import com.jalnotra.utils.AdUtils;

public class InstlManagerImpl  implements InstlManager {

    public InterstitialAd instlAd;

    @Override
    public long getPrice() {
        if (instlAd != null){
            return instlAd.getPrice();
        }
        return 0;
    }

    @Override
    public void loadInstlAd(Context context, String appId, String posId, boolean autoCountdown) {
        // Empty or null ids only log a message and keep any previous instlAd.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            AdUtils.logInfo("appId或者posId参数不正确，请传入正确值后再试！");
        } else {
            AdUtils.logInfo("loadInstlAd appId: " + appId + "posId" + posId);
            instlAd = new InterstitialAd(context, appId, posId, autoCountdown);
        }
    }

    @Override
    public void notifyLossReason(AdLossInfo info) {
        AdUtils.logInfo("notifyLossReason");
        // Relies on an earlier successful load, since instlAd is used here without a null check.
        instlAd.notifyLossReason(info.getWinPrice(),info.getLossReason(),info.getWinPlatform());
    }

    @Override
    public void notifyWinPrice(long price) {
        AdUtils.logInfo("notifyWinPrice " + price);
        instlAd.notifyWinPrice(price);
    }

    @Override
    public void setInstlListener(AdViewInstlListener _listener) {
        // A new adapter wraps the listener each time it is set.
        if (instlAd != null)instlAd.setOnAdInstlListener(new InstlListenerAdapter(_listener));
    }

    @Override
    public void showInstl(Activity activity) {
        AdUtils.logInfo("showInstl");
        if (instlAd != null)instlAd.showInstl(activity);
    }
}
