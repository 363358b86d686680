/*
 * Wraps JADInterstitial. initAdapter computes the usable screen area, and handleAd converts that
 * area to a JADSlot size for posId. It then loads the ad with a JdAdListenerBridge, which routes
 * the SDK callbacks back to this adapter. initAdapter must run before handleAd, because handleAd
 * reads screenSize. showInstl shows whatever jdInterstitial holds without checking for a completed
 * load.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.interstitial.JADInterstitial;
import com.jalnotra.utils.AdUtils;

import ads.privacy.AdAdapterBase;

// 京东（JD）插屏广告适配器，对接 JADInterstitial SDK
public class JdInterstitialAdapter extends AdAdapterBase {
	public JADInterstitial jdInterstitial;
    /**
     * Pixels, with [0] the width and [1] the height minus the navigation and status bars; it stays
     * null until initAdapter succeeds.
     */
    public int[] screenSize;
    public String posId;

    // 初始化适配器：获取屏幕尺寸并减去导航栏和状态栏高度
    @Override
	public final void initAdapter(Context activity) {
        try {
            screenSize = AdUtils.getWidthAndHeight(activity, true);
            // Worked example: a 1080x2400 screen with a 126px navigation bar and a 63px status bar
            // leaves a height of 2211.
            screenSize[1] = screenSize[1] - AdUtils.getDaoHangHeight(activity) - AdUtils.getStatusBarHeight(activity);
        } catch (Throwable ignored) {
			ignored.printStackTrace();
        }
    }

    // 京东插屏广告不返回 View，由 JADInterstitial.showAd 直接展示
    @Override
	public View getAdView() {
		return null;
	}

    // 拉取京东插屏广告：获取京东配置 → 构建 JADSlot → 构造 JADInterstitial → 加载广告
    @Override
	public void handleAd(Context activity, Bundle bundle) {
        try {
            // 检测京东插屏广告类是否存在
            if (! AdUtils.checkClass("com.jd.ad.sdk.interstitial.JADInterstitial")) {
                reportError("com.jd.ad.sdk.interstitial.JADInterstitial not found");
                return;
            }
            String appId = bundle.getString("appId");
            posId = bundle.getString("posId");
            getJDAdConfig(activity, appId);
            // Relies on initAdapter having filled screenSize. If it is null, the exception is
            // caught and reported as an error.
            int width = screenSize[0];
            int height = screenSize[1];
            // The slot is sized from the px2dip values of the usable pixel area, not from the raw
            // pixels.
            int parentW = AdUtils.px2dip(width, activity);
            int parentH = AdUtils.px2dip(height, activity);
            JADSlot slot = new JADSlot.Builder().setSlotID(posId).setSize(parentW, parentH).build();
            JADInterstitial interstitial = new JADInterstitial(activity, slot);
            jdInterstitial = interstitial;
			interstitial.loadAd(new JdAdListenerBridge(this));
		} catch (Exception ignored) {
			ignored.printStackTrace();
			reportError("JD interstitial error: " + ignored);
		}
	}

    // 展示京东插屏广告
    @Override public boolean showInstl(Activity activity) {
		try {
			// If handleAd never built an ad, the NullPointerException is caught and the method
			// returns false.
			jdInterstitial.showAd(activity);
			return true;
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
		return false;
	}
}
