/*
 * Wraps a single SpreadAd that loadSpreadAd creates, and forwards the SpreadManager calls to it.
 * Calls made before a successful load either do nothing or return 0, because most methods skip a
 * null spreadAd. Settings such as the listener, background color and notify type go only to the
 * SpreadAd that exists at call time, so they must be applied after each load.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.AdSize;
import com.jalnotra.open.SpreadManager;
import com.jalnotra.open.interfaces.AdViewSpreadListener;
import com.jalnotra.utils.AdUtils;

public class AdSpreadManager implements SpreadManager {
    
    public SpreadAd spreadAd;
    
    @Override
    public void destroy() {
        AdUtils.logInfo("destroy");
        if (spreadAd != null) {
            spreadAd.destroy();
        }
    }
    
    @Override
    public long getPrice() {
        // Reports 0 until loadSpreadAd has created a SpreadAd.
        return spreadAd != null ? spreadAd.getPrice() : 0;
    }
    
    @Override
    public void loadSpreadAd(Context context, String appId, String posId) {
        loadSpreadAd(context, appId, posId, null);
    }
    
    @Override
    public void notifyLossReason(AdLossInfo lossInfo) {
        AdUtils.logInfo("notifyLossReason");
        // There is no null check here, so loadSpreadAd must have succeeded before a loss is
        // reported.
        spreadAd.notifyLossReason(lossInfo.getWinPrice(), lossInfo.getLossReason(),
                lossInfo.getWinPlatform());
    }
    
    @Override
    public void notifyWinPrice(long winPrice) {
        AdUtils.logInfo("notifyWinPrice price:" + winPrice);
        // Like notifyLossReason, this needs a SpreadAd from an earlier successful load.
        spreadAd.notifyWinPrice(winPrice);
    }
    
    @Override
    public void onPause() {
        AdUtils.logInfo("onPause");
        if (spreadAd != null) {
            spreadAd.onPause();
        }
    }
    
    @Override
    public void onResume() {
        AdUtils.logInfo("onResume");
        if (spreadAd != null) {
            spreadAd.onResume();
        }
    }
    
    @Override
    public void setBackgroundColor(int color) {
        AdUtils.logInfo("setBackgroundColor color:" + color);
        if (spreadAd != null) {
            spreadAd.setBackgroundColor(color);
        }
    }
    
    @Override
    public void setSpreadListener(AdViewSpreadListener listener) {
        if (spreadAd != null) {
            // The caller's listener is wrapped in an adapter and attached only to the current
            // SpreadAd; a later loadSpreadAd builds a new SpreadAd that does not carry it over.
            spreadAd.setOnAdSpreadListener(new SpreadAdListenerAdapter(listener));
        }
    }
    
    @Override
    public void setSpreadNotifyType(int type) {
        AdUtils.logInfo("setSpreadNotifyType type:" + type);
        if (spreadAd != null) {
            spreadAd.setSpreadNotifyType(type);
        }
    }
    
    @Override
    public void showAd(ViewGroup parentView) {
        AdUtils.logInfo("showAd");
        if (spreadAd != null) {
            spreadAd.showAd(parentView);
        }
    }
    
    @Override
    public void loadSpreadAd(Context context, String appId, String posId, AdSize adSize) {
        // An empty or null appId or posId only logs and returns, leaving any earlier spreadAd in
        // place.
        if ((TextUtils.isEmpty(appId)) || (TextUtils.isEmpty(posId))) {
            AdUtils.logInfo("appId\u6216\u8005posId\u53c2\u6570\u4e0d\u6b63\u786e\uff0c\u8bf7\u4f20\u5165\u6b63\u786e\u503c\u540e\u518d\u8bd5\uff01");
            return;
        }
        AdUtils.logInfo("loadSpreadAd appId: " + appId + "posId" + posId);
        // Each load replaces the previous SpreadAd without destroying it, and drops whatever
        // listener and settings were set on the old one.
        spreadAd = new SpreadAd(context, appId, posId, adSize);
    }
}
