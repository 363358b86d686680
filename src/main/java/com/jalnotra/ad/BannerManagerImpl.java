/*
 * Wraps a single BannerAd behind the BannerManager interface: loadBannerAd builds the ad and
 * caches its layout, and the other methods forward settings, bid results and the listener to that
 * ad. loadBannerAd must run first. Before it, the null-guarded setters do nothing and getPrice
 * returns 0. Each successful load replaces the previous ad and layout.
 */
package com.jalnotra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotra.open.AdLossInfo;
import com.jalnotra.open.BannerManager;
import com.jalnotra.open.interfaces.AdViewBannerListener;
import com.jalnotra.utils.AdUtils;

/**
 * Banner广告请求
 */
public class BannerManagerImpl implements BannerManager {
    /**
     * Set only by a successful loadBannerAd and null until then.
     */
    public BannerAd banner;
    /**
     * Taken from banner at load time, so getBannerLayout returns null before the first successful
     * load.
     */
    public RelativeLayout bannerLayout;

    /**
     * Each call returns a fresh instance with no ad loaded.
     */
    public static BannerManager createBanner() {
        return new BannerManagerImpl();
    }

    /**
     * @return banner的View对象
     */
    @Override
    public View getBannerLayout() {
        AdUtils.logInfo("setShowCloseBtn");
        return bannerLayout;
    }

    /**
     * 加载banner
     */
    @Override
    public void loadBannerAd(Context context, String appID, String posId, int layoutID) {
        // A null or empty id returns early and keeps any earlier banner and layout unchanged.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(posId)) {
            AdUtils.logInfo("appId或者posId参数不正确，请传入正确值后再试！");
            return;
        } else {
            AdUtils.logInfo("loadInstlAd appId: " + appID + "posId" + posId);
            // The new BannerAd replaces any earlier one, and the old instance is not stopped here.
            banner = new BannerAd(context, appID, posId, layoutID, 30);
            bannerLayout = banner.getBannerLayout();
        }
    }

    /**
     * 通知竞价失败的原因
     */
    @Override
    public void notifyLossReason(AdLossInfo adLossInfo) {
        AdUtils.logInfo("notifyLossReason");
        // Unpacks the winning price, loss reason and winning platform from adLossInfo and passes
        // them as three separate arguments.
        banner.notifyLossReason(adLossInfo.getWinPrice(), adLossInfo.getLossReason(), adLossInfo.getWinPlatform());
    }

    /**
     * 竞价成功后回传价格
     */
    @Override
    public void notifyWinPrice(long price) {
        AdUtils.logInfo("notifyWinPrice price" + price);
        banner.notifyWinPrice(price);
    }

    @Override
    public void setBannerListener(AdViewBannerListener listener) {
        // A listener set before loadBannerAd is dropped, and a later load creates a banner without
        // it, so this must be called again after each load.
        if (banner != null) {
            banner.setOnAdViewListener(new BannerListenerAdapter(listener));
        }
    }

    /**
     * 停止广告请求
     */
    @Override
    public void setBannerStopRequest() {
        AdUtils.logInfo("setBannerStopRequest");
        if (banner != null) {
            banner.stopRequest();
        }
    }

    /**
     * @param time 刷新广告的时间
     */
    @Override
    public void setRefreshTime(int time) {
        AdUtils.logInfo("setRefreshTime time: " + time);
        if (banner != null) {
            banner.setRefreshTime(time);
        }
    }

    /**
     * @param isShowClose 是否显示banner的关闭按钮
     */
    @Override
    public void setShowCloseBtn(boolean isShowClose) {
        AdUtils.logInfo("setShowCloseBtn enable: " + isShowClose);
        if (banner != null) {
            banner.setShowCloseBtn(isShowClose);
        }
    }

    /**
     * @return 广告的价格，未加载时为0
     */
    @Override
    public long getPrice() {
        // Before any load this returns 0; afterwards the price comes from the current banner.
        return banner != null ? banner.getPrice() : 0;
    }
}
